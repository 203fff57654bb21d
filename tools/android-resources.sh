#!/usr/bin/env bash
# Runs inside Maven (exec-maven-plugin, phase generate-sources). Does what the
# Android Gradle plugin would do for resources, with Debian's aapt v1:
#   1. unpacks every AAR dependency into target/aars/NNN-<name>/ (NNN = Maven's
#      resolution order, so a plain glob lists them in the right order);
#   2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping
#      it into target/classes (test-only AARs into target/test-classes);
#   3. runs aapt over the app's res plus every AAR's res: writes R.java for the app
#      package and for every library package, and the binary resources APK that
#      Robolectric loads (see src/test/config/com/android/tools/test_config.properties).
#
# Usage: android-resources.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK AAPT
# Inputs written earlier by maven-dependency-plugin:build-classpath:
#   BUILD_DIR/aar-compile.classpath  compile-scope AARs, ':'-separated, resolution order
#   BUILD_DIR/aar-test.classpath     all AARs including test scope
set -euo pipefail

basedir=$1
build=$2
framework_res=$3
aapt=${4:-aapt}

manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
aar_root=$build/aars
gen=$build/generated-sources/aapt
out=$build/android

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "missing $framework_res: apt-get install android-framework-res" >&2; exit 1; }

# Up to date? (a re-run of 'mvn test' without 'clean' then skips aapt and javac)
stamp=$out/.stamp
if [ -f "$stamp" ] && [ -d "$gen" ] && [ -z "$(find "$manifest" "$app_res" "$build"/aar-*.classpath \
      "$0" $( [ -d "$app_assets" ] && echo "$app_assets") -newer "$stamp" -print -quit)" ]; then
  echo "[android-resources] up to date"
  exit 0
fi

rm -rf "$aar_root" "$build/aars-test" "$gen" "$out"
mkdir -p "$aar_root" "$gen" "$out" "$build/classes" "$build/test-classes"

read_list() { # file -> one path per line; the file has no trailing newline, so add
               # one, or 'while read' silently drops the last AAR
  [ -s "$1" ] && { tr ':' '\n' < "$1"; echo; } | sed '/^$/d' || true
}

# package="..." attribute of an AAR manifest (not <package android:name> elements)
manifest_package() {
  tr '\n\r\t' '   ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

app_package=$(manifest_package "$manifest")
res_args=(-S "$app_res")        # app res first: the first -S wins on a clash
packages=()
n=0
while IFS= read -r aar; do
  n=$((n + 1))
  dir=$aar_root/$(printf '%03d' "$n")-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects a format on a reference to a framework attr inside
    # <declare-styleable> (constraintlayout 2.x: <attr format="float" name="android:alpha"/>)
    # with 'Attribute "android:alpha" has already been defined'; aapt2 ignores it.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    res_args+=(-S "$dir/res")
  fi
  # an R class is needed for every library that has symbols (non-empty R.txt),
  # also for AARs without res of their own (fragment, activity, ...)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && [[ " ${packages[*]} " != *" $pkg "* ]]; then
      packages+=("$pkg")
    fi
  fi
done < <(read_list "$build/aar-compile.classpath")

# test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric):
# Maven never puts an AAR on the class path, so unzip their classes into test-classes
compile_aars=$(read_list "$build/aar-compile.classpath")
while IFS= read -r aar; do
  grep -qxF "$aar" <<<"$compile_aars" && continue
  dir=$build/aars-test/$(basename "$aar" .aar)   # not under aars/: their (empty) res must not reach aapt
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/test-classes"
done < <(read_list "$build/aar-test.classpath")
rm -f "$build/classes/META-INF/MANIFEST.MF" "$build/test-classes/META-INF/MANIFEST.MF"

extra=$(IFS=:; echo "${packages[*]}")
cmd=("$aapt" package -f -m --auto-add-overlay
     -M "$manifest"
     -I "$framework_res"
     "${res_args[@]}"
     -J "$gen"
     -F "$out/resources.ap_"
     --output-text-symbols "$out")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
[ -d "$app_assets" ] && cmd+=(-A "$app_assets")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
echo "[android-resources] $n AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for: $app_package${extra:+:$extra}"
"${cmd[@]}"
touch "$stamp"

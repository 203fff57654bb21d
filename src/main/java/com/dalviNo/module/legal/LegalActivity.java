/*
 * Shows the legal screen with two rows, one for terms and conditions and one for the privacy
 * policy. Tapping a row opens a dialog titled with that row's string, showing the same basicinfo
 * HTML text for both. The dialog's more link closes it and opens ViewWeb on the web page chosen by
 * that title.
 */
package com.dalviNo.module.legal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalviNo.R;
import com.dalviNo.permission.ViewWeb;

public class LegalActivity extends AppCompatActivity {

    TextView tv_home;
    ImageView img_back;
    ConstraintLayout clTAC,clPP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);

        tv_home = findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.legal));
        tv_home.setVisibility(View.VISIBLE);

        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        clTAC = findViewById(R.id.clTAC);
        clPP = findViewById(R.id.clPP);

        clTAC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title passed here decides both the dialog heading and which page the more
                // link opens.
                showMoreinfoDialog(getString(R.string.tac));
            }
        });

        clPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreinfoDialog(getString(R.string.tspp));
            }
        });

    }

    private void showMoreinfoDialog(String title) {

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, because the AlertDialog hosts the view through setView.
        View dialogView = inflater.inflate(R.layout.activity_aboutbasicinfo, null);
        final AlertDialog infoDialog = new AlertDialog.Builder(LegalActivity.this).create();
        infoDialog.setView(dialogView);

        // A cancelable dialog can be dismissed with the back key or a tap outside it.
        infoDialog.setCancelable(true);
        TextView tvTitle = dialogView.findViewById(R.id.tv_home);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tvMore = dialogView.findViewById(R.id.tv_more);

        tvTitle.setText("" + title);
        // Html.fromHtml turns markup in the basicinfo string into styled text, and the text is the
        // same for both rows.
        tvContent.setText(Html.fromHtml(getString(R.string.basicinfo)));

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first so it is not still open when the user returns from
                // the web page.
                infoDialog.cancel();
                // Only a title equal to "Terms And Conditions", ignoring case, opens the terms
                // page, and every other title opens the privacy policy page.
                if (title.equalsIgnoreCase("Terms And Conditions")) {
                    Intent intent = new Intent(LegalActivity.this, ViewWeb.class);
                    // The page address goes under the key URL and its heading under pagename.
                    intent.putExtra("URL", "https://www.app.example/terms-conditions");
                    intent.putExtra("pagename", getString(R.string.tac));
                    startActivity(intent);
                    // The new screen slides in from the side, and the other branch does the same.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(LegalActivity.this, ViewWeb.class);
                    intent.putExtra("URL", "https://www.app.example/privacy-policy");
                    intent.putExtra("pagename", getString(R.string.tspp));
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }

            }
        });

        // Nothing appears until show is called, after the view and the more link's listener are in
        // place.
        infoDialog.show();
    }
}

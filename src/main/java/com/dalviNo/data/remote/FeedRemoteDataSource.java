/*
 * Turns each app request, given as a map of fields, into an asynchronous Retrofit call and hands
 * the outcome to an APIResponse callback. Every request builds a fresh OkHttpClient and Retrofit
 * pair, so base URL preferences changed at runtime apply to the very next call. The TLS layer of
 * each client trusts only a certificate bundled as a raw resource. getSSLSocketFactory fills the
 * static sPinnedTrustManager, so it must run before the client builder reads that field. Callers
 * normally share one instance through getInstance.
 */
package com.dalviNo.data.remote;

import android.content.Context;
import android.util.Log;

import com.dalviNo.R;
import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedDataSource;
import com.dalviNo.module.carbooking.model.UnregisteredResponce;
import com.dalviNo.module.changepassword.model.ChangePassword;
import com.dalviNo.module.editprofile.model.MerchantModel;
import com.dalviNo.module.editprofilenew.FeedEditProfile;
import com.dalviNo.module.editprofilenew.editprofiledetails.EditProfileDetails;
import com.dalviNo.module.editprofilenew.otpforphone.OtpForPhoneUpdate;
import com.dalviNo.module.emergencycontact.model.Emergency;
import com.dalviNo.module.emptycab.model.CarModel;
import com.dalviNo.module.emptycab.model.DropLocationsListModel;
import com.dalviNo.module.emptycab.model.LiveTripSubmitModel;
import com.dalviNo.module.forget.model.Forget;
import com.dalviNo.module.help.Helpp;
import com.dalviNo.module.login.model.Login;
import com.dalviNo.module.login.model.logout.Logout;
import com.dalviNo.module.mapLiveTracking.model.LiveTrip;
import com.dalviNo.module.mapLiveTracking.model.NavigationModel;
import com.dalviNo.module.newMyTrip.NewRateAndReviewModel;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.newnavigation.model.getallcitylist.GetAllCity;
import com.dalviNo.module.newnavigation.model.starttrip.GetStartTrip;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationList;
import com.dalviNo.module.notificationlist.model.notificationlist.ReadNotification;
import com.dalviNo.module.prebooking.model.carType.CarTypeModel;
import com.dalviNo.module.prebooking.model.carbooking.CarBooking;
import com.dalviNo.module.prebooking.model.searchcar.SearchCar;
import com.dalviNo.module.prebooking.model.tenantreview.TenantReview;
import com.dalviNo.module.signup.model.Register;
import com.dalviNo.module.signup.model.ResendOtp;
import com.dalviNo.module.signup.model.SignupOtp;
import com.dalviNo.module.splashscreen.model.Splash;
import com.dalviNo.payment.atom.model.Payment;
import com.dalviNo.util.FeedSharedPref;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FeedRemoteDataSource implements FeedDataSource {

    /**
     * Public, static and mutable, so any code can change it, but no method shown here reads it.
     */
    public static String GoogleURL = "http://maps.google.com/";
    /**
     * Host used when shared preferences hold no "BASE_URL" value; getBaseUrl appends "/" to it.
     */
    public static String TEMP_BASE_URL = "https://www.rides.example";
    /**
     * Default prefix placed before the host when no "BASE_HTTP" preference exists; being empty,
     * the host string is used as it stands.
     */
    public static String BASE_HTTP = "";
    /**
     * Overwritten by every getBaseUrl call, so it holds the last computed base URL rather than a
     * fixed value.
     */
    public static String BASE_URL = "https://www.rides.example";
    /**
     * Path segment appended by getBaseUrl when the "IS_DEMO" preference is exactly "true"; its
     * trailing slash keeps the result valid as a Retrofit base URL.
     */
    public static String DEMO_URL = "demo/";
    /**
     * Kept for the life of the object and used both to open the certificate resource and to build
     * shared preferences.
     */
    private Context mContext;
    /**
     * Lazily created shared instance; see getInstance.
     */
    private static FeedRemoteDataSource INSTANCE;
    /**
     * Read on every request by getBaseUrl, so it must exist before any API method runs.
     */
    private FeedSharedPref mFeedSharedPref;
    /** The wrapped trust manager of the last getSSLSocketFactory call, which OkHttp needs beside the factory. */
    public static X509TrustManager sPinnedTrustManager;

    /**
     * Public, so callers can bypass the shared instance; each instance reads the same preferences
     * through its own FeedSharedPref.
     */
    public FeedRemoteDataSource(Context context) {
        mContext = context;
        mFeedSharedPref = new FeedSharedPref(context);
    }

    /**
     * Creates the instance on first use and returns it afterwards; the Context given on the first
     * call is the one kept, and contexts passed later are ignored.
     */
    public static FeedRemoteDataSource getInstance(
            Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FeedRemoteDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Builds a service for an explicit base URL instead of the preference-derived one, with a
     * scalars converter so bodies are read as plain strings or primitives rather than JSON
     * objects; Retrofit rejects a base URL whose path does not end in "/".
     */
    public static RemoteAPIService setupRetrofitScalar(String url, Context context) {
        try {
            // BASIC level logs only the request line and the response code, time and size, not
            // headers or bodies.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Java evaluates arguments left to right, so getSSLSocketFactory runs and sets
            // sPinnedTrustManager before that field is read as the second argument; reversing them
            // would pass a null or stale trust manager.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .sslSocketFactory(getSSLSocketFactory(context), sPinnedTrustManager).
                            hostnameVerifier(getHostnameVerifier())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            // Retrofit returns a dynamic proxy that turns each RemoteAPIService method into an
            // HTTP call on this client.
            return retrofit.create(RemoteAPIService.class);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions was printed, so callers receive null
        // when the certificate cannot be read or the TLS context cannot be created.
        return null;
    }

    /**
     * Returns a new verifier each call; it looks up the platform default at verification time, so
     * it follows any later change to HttpsURLConnection's default verifier.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    public static SSLSocketFactory getSSLSocketFactory(Context context)
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        // Loads the bundled certificate from the raw resource; generateCertificate parses one
        // certificate from the stream, and an unreadable resource ends in CertificateException or
        // IOException.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream inputStream = context.getResources().openRawResource(R.raw.emxcel);
        Certificate ca = cf.generateCertificate(inputStream);
        inputStream.close();

        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading with null initialises an empty key store; without this, setCertificateEntry
        // throws KeyStoreException because the store is not loaded.
        keyStore.load(null, null);
        // The store holds this single entry, so it is the only trust anchor the resulting trust
        // manager knows about.
        keyStore.setCertificateEntry("ca", ca);
        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Initialising from this key store instead of null means the system's trusted authorities
        // are not consulted; a server chain must lead to the bundled certificate.
        tmf.init(keyStore);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        // Replaces the factory's managers with a one-element array holding the wrapper, which is
        // what both the SSLContext and OkHttp receive.
        trustManagers = getWrappedTrustManagers(trustManagers);
        // Overwritten on every call, so it always refers to the wrapper made for the most recent
        // socket factory.
        sPinnedTrustManager = (X509TrustManager) trustManagers[0];
        // Create an SSLContext that uses the TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null randomness lets the
        // provider pick its default source.
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }

    /**
     * Casts the first element to X509TrustManager, so a non-X.509 manager there throws
     * ClassCastException; any further elements are dropped from the result.
     */
    public static TrustManager[] getWrappedTrustManagers(final TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(
                            X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                        }
                    }


                    @Override
                    public void checkServerTrusted(
                            X509Certificate[] certs, String authType) throws CertificateException {
                        // Server chain must be trusted by the pinned key store
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    /**
     * Recomputes the base URL from preferences on every call. With nothing stored and "IS_DEMO"
     * set to "true": "" + TEMP_BASE_URL + "/" gives the host followed by "/", then "demo/" is
     * appended, giving the host followed by "/demo/". Any value other than the exact string "true"
     * leaves the suffix off.
     */
    public String getBaseUrl() {
        BASE_URL = mFeedSharedPref.getValue("BASE_HTTP", BASE_HTTP) + mFeedSharedPref.getValue("BASE_URL", TEMP_BASE_URL) + "/";
        BASE_URL = BASE_URL + (mFeedSharedPref.getValue("IS_DEMO", "false").equals("true") ? DEMO_URL : "");
        return BASE_URL;
    }

    /**
     * Builds a new client and service for each request, which reloads the certificate each time
     * but picks up base URL preferences immediately.
     */
    public RemoteAPIService setupRetrofit(String temp, Context context) {
        try {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .sslSocketFactory(getSSLSocketFactory(context), sPinnedTrustManager).
                            hostnameVerifier(getHostnameVerifier())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create()))
                    .build();
            return retrofit.create(RemoteAPIService.class);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Null means one of the caught exceptions occurred; every API method below calls straight
        // into the returned service.
        return null;
    }

    /**
     * Login User
     */
    @Override
    public void doLogin(Map<String, String> map, final APIResponse apiResponse) {
        // Each request method follows this pattern: build a service, obtain a typed Call from the
        // given map, log its URL, then enqueue it so the network work happens off the calling
        // thread.
        Call<Login> call = setupRetrofit("", mContext).getLoginCall(map);
        // request() builds the HTTP request without sending it, so the logged URL includes any
        // query parameters taken from the map.
        Log.d("url", call.request().url().toString());
        // On Android Retrofit delivers both callbacks on the main thread, so apiResponse may
        // update UI directly.
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // Retrofit calls onResponse for every HTTP reply, including error codes, so
                // apiResponse must check response.isSuccessful(); the body is null for non-2xx
                // replies.
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // Receives I/O errors, TLS handshake failures such as a server chain not anchored
                // at the bundled certificate, and Gson conversion errors.
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Forget Password
     */
    @Override
    public void doForgetPassword(Map<String, String> map, final APIResponse apiResponse) {
        // The password reset request; the Forget model is also used by changeForgotPassword.
        Call<Forget> call = setupRetrofit("", mContext).getForgetCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Forget>() {
            @Override
            public void onResponse(Call<Forget> call, Response<Forget> response) {
                // Passes the response unchanged; no status check happens here.
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Forget> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * User Register
     */
    @Override
    public void doSignUp(Map<String, String> map, final APIResponse apiResponse) {
        // Registration fields travel in the map as given; nothing here validates them.
        Call<Register> call = setupRetrofit("", mContext).getRegisterCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Get All City List
     */
    @Override
    public void getAllCityList(final APIResponse apiResponse) {
        // Takes no parameters, so the request carries only what RemoteAPIService declares for this
        // call.
        Call<GetAllCity> call = setupRetrofit("", mContext).getAllCityCall();
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<GetAllCity>() {
            @Override
            public void onResponse(Call<GetAllCity> call, Response<GetAllCity> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<GetAllCity> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Get Car Types
     */
    @Override
    public void getCarTypes(final APIResponse apiResponse) {
        // Like getAllCityList, sends no caller data.
        Call<CarTypeModel> call = setupRetrofit("", mContext).getCarTypesCall();
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<CarTypeModel>() {
            @Override
            public void onResponse(Call<CarTypeModel> call, Response<CarTypeModel> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<CarTypeModel> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Change Password
     */
    @Override
    public void doChangePwd(Map<String, String> map, final APIResponse apiResponse) {
        // Old and new password fields, if any, arrive inside the map untouched.
        Call<ChangePassword> call = setupRetrofit("", mContext).getPasswordChangeCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Profile
     */
    @Override
    public void doEditProfile(Map<String, String> map, final APIResponse apiResponse) {
        // Results arrive as a FeedEditProfile for the older profile screen; doEditProfileDetails
        // uses a separate service method and model.
        Call<FeedEditProfile> call = setupRetrofit("", mContext).getEditProfileCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<FeedEditProfile>() {
            @Override
            public void onResponse(Call<FeedEditProfile> call, Response<FeedEditProfile> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<FeedEditProfile> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Profile New
     */
    @Override
    public void doEditProfileDetails(Map<String, String> map, final APIResponse apiResponse) {
        Call<EditProfileDetails> call = setupRetrofit("", mContext).getEditProfileDetailsCall(map);
        // Logged under a different tag than the other methods, so log filters on "url" alone miss
        // this request.
        Log.d("url remote", call.request().url().toString());
        call.enqueue(new Callback<EditProfileDetails>() {
            @Override
            public void onResponse(Call<EditProfileDetails> call, Response<EditProfileDetails> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<EditProfileDetails> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Otp For Change Phone Number
     */
    @Override
    public void doOtpForPhoneUpdate(Map<String, String> map, final APIResponse apiResponse) {
        // Requests an OTP for a phone number change; the response type is OtpForPhoneUpdate.
        Call<OtpForPhoneUpdate> call = setupRetrofit("", mContext).getOtpForPhoneUpdateCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<OtpForPhoneUpdate>() {
            @Override
            public void onResponse(Call<OtpForPhoneUpdate> call, Response<OtpForPhoneUpdate> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<OtpForPhoneUpdate> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Help
     */
    @Override
    public void doHelp(Map<String, String> map, final APIResponse apiResponse) {
        // Builds the help request from the map and returns a Helpp body through the same callback
        // path.
        Call<Helpp> call = setupRetrofit("", mContext).getHelpCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Helpp>() {
            @Override
            public void onResponse(Call<Helpp> call, Response<Helpp> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Helpp> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Emergency Contact
     */
    @Override
    public void doEmergencyContact(Map<String, String> map, final APIResponse apiResponse) {
        // Emergency contact data is sent and the Emergency reply forwarded as is.
        Call<Emergency> call = setupRetrofit("", mContext).getEmergencyCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Emergency>() {
            @Override
            public void onResponse(Call<Emergency> call, Response<Emergency> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Emergency> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });

    }

    /**
     * Get Unrated Trips
     */
    @Override
    public void getUnratedTrips(Map<String, String> map, final APIResponse apiResponse) {

        // Declared as a raw Call, so the element type comes only from the Callback's type
        // arguments below.
        Call call = setupRetrofit("", mContext).getUnratedEndTripsCall(map);
        // The log message names the method so this request can be told apart from others under the
        // same tag.
        Log.d("url", "getUnratedTrips: " + call.request().url().toString());
        call.enqueue(new Callback<GetUnratedEndTrips>() {
            @Override
            public void onResponse(Call<GetUnratedEndTrips> call, Response<GetUnratedEndTrips> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<GetUnratedEndTrips> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Get Driver AvgRating
     */
    @Override
    public void getDriverAvgRating(final Map<String, String> map, final APIResponse apiResponse) {
        // Raw Call as in getUnratedTrips; the response is read as DriverAvgRating.
        Call call = setupRetrofit("", mContext).getDriverAvgRating(map);
        Log.d("url", "getDriverAvgRating: " + call.request().url().toString());
        // Writes every request parameter to the log, besides the URL.
        Log.d("params", "getDriverAvgRating params: " + map.toString());
        call.enqueue(new Callback<DriverAvgRating>() {
            @Override
            public void onResponse(Call<DriverAvgRating> call, Response<DriverAvgRating> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<DriverAvgRating> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Map Activity
     */
    @Override
    public void doMapActivity(Map<String, String> map, final APIResponse apiResponse) {
        // Fetches live trip data as a LiveTrip.
        Call<LiveTrip> call = setupRetrofit("", mContext).getLiveTripCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<LiveTrip>() {
            @Override
            public void onResponse(Call<LiveTrip> call, Response<LiveTrip> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<LiveTrip> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /* Get Live GeoData Trips */
    @Override
    public void doGetGeoDataService(Map<String, String> param, final APIResponse apiResponse) {
        // Uses the parameter name param but follows the same map-to-call pattern; the reply is
        // parsed as a NavigationModel.
        Call<NavigationModel> call = setupRetrofit("", mContext).getGeoData(param);
        // String.valueOf gives the same text as toString() here, since url() returns a non-null
        // HttpUrl.
        Log.d("URL", String.valueOf(call.request().url()));
        call.enqueue(new Callback<NavigationModel>() {
            @Override
            public void onResponse(Call<NavigationModel> call, Response<NavigationModel> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<NavigationModel> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Change Forgot Password
     */
    @Override
    public void changeForgotPassword(Map<String, String> map, final APIResponse<Forget> apiResponse) {
        // Shares the Forget model with doForgetPassword but calls a different service method, so
        // the two endpoints differ while parsing alike.
        Call<Forget> call = setupRetrofit("", mContext).getChangeForgetCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Forget>() {
            @Override
            public void onResponse(Call<Forget> call, Response<Forget> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Forget> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Notification List
     */
    @Override
    public void doNotificationList(Map<String, String> map, final APIResponse<NotificationList> apiResponse) {
        // The APIResponse is typed to NotificationList, so the compiler checks the callback type
        // for this call.
        Call<NotificationList> call = setupRetrofit("", mContext).getNotificationCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<NotificationList>() {
            @Override
            public void onResponse(Call<NotificationList> call, Response<NotificationList> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<NotificationList> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Update Notification Status
     */
    @Override
    public void updateNotificationStatus(String notificationId, Map<String, String> map, final APIResponse apiResponse) {
        // The notification id is passed to the service method apart from the map, while the
        // remaining fields stay in the map.
        Call<ReadNotification> call = setupRetrofit("", mContext).updateNotificationStatus(notificationId, map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<ReadNotification>() {
            @Override
            public void onResponse(Call<ReadNotification> call, Response<ReadNotification> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<ReadNotification> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * PaymentMode
     */
    @Override
    public void paymentMode(Map<String, String> map, final APIResponse<PaymentMode> paymentModeAPIResponse) {
        // The callback is typed to PaymentMode; results pass straight through to it.
        Call<PaymentMode> call = setupRetrofit("", mContext).paymentModeCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<PaymentMode>() {
            @Override
            public void onResponse(Call<PaymentMode> call, Response<PaymentMode> response) {
                paymentModeAPIResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<PaymentMode> call, Throwable t) {
                paymentModeAPIResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Merchant Detail
     */
    @Override
    public void getMerchantDetail(Map<String, String> map, final APIResponse<MerchantModel> merchantModelAPIResponse) {
        // Returns merchant details as a MerchantModel via the same asynchronous path.
        Call<MerchantModel> call = setupRetrofit("", mContext).getMerchantModelCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<MerchantModel>() {
            @Override
            public void onResponse(Call<MerchantModel> call, Response<MerchantModel> response) {
                merchantModelAPIResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<MerchantModel> call, Throwable t) {
                merchantModelAPIResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Atom Payment Detail
     */
    @Override
    public void atomPaymentCall(Map<String, String> map, final APIResponse<Payment> paymentAPIResponse) {
        // Payment fields go to the service's doPayment method; the reply is parsed as a Payment.
        Call<Payment> call = setupRetrofit("", mContext).doPayment(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                paymentAPIResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                paymentAPIResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Otp For Register Phone Number
     */
    @Override
    public void signUpOtp(Map<String, String> map, final APIResponse<SignupOtp> apiResponse) {
        // Requests the OTP sent during registration, typed as SignupOtp.
        Call<SignupOtp> call = setupRetrofit("", mContext).signupOtpCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<SignupOtp>() {
            @Override
            public void onResponse(Call<SignupOtp> call, Response<SignupOtp> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<SignupOtp> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Resend Otp
     */
    @Override
    public void resendOtp(Map<String, String> map, final APIResponse<ResendOtp> resendOtpAPIResponse) {
        // Asks for another OTP; the reply is a ResendOtp.
        Call<ResendOtp> call = setupRetrofit("", mContext).resendOtpCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<ResendOtp>() {
            @Override
            public void onResponse(Call<ResendOtp> call, Response<ResendOtp> response) {
                resendOtpAPIResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<ResendOtp> call, Throwable t) {
                resendOtpAPIResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Fetches start trip data with the given map; the callback is typed to GetStartTrip.
     */
    @Override
    public void getStartTrip(Map<String, String> map, final APIResponse<GetStartTrip> apiResponse) {
        Call<GetStartTrip> call = setupRetrofit("", mContext).getStartTrip(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<GetStartTrip>() {
            @Override
            public void onResponse(Call<GetStartTrip> call, Response<GetStartTrip> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<GetStartTrip> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Sends search criteria from the map and parses matching cars as SearchCar.
     */
    @Override
    public void callSearchCarService(Map<String, String> map, final APIResponse apiResponse) {
        Call<SearchCar> call = setupRetrofit("", mContext).getSearchCarCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<SearchCar>() {
            @Override
            public void onResponse(Call<SearchCar> call, Response<SearchCar> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<SearchCar> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Requests reviews and forwards the TenantReview reply unchanged.
     */
    @Override
    public void getTenantReview(Map<String, String> map, final APIResponse apiResponse) {
        Call<TenantReview> call = setupRetrofit("", mContext).getTenantReviewCall(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<TenantReview>() {
            @Override
            public void onResponse(Call<TenantReview> call, Response<TenantReview> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<TenantReview> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Posts the booking fields; the CarBooking reply, error codes included, reaches onSuccess.
     */
    @Override
    public void doCarBooking(Map<String, String> map, final APIResponse apiResponse) {
        Call<CarBooking> call = setupRetrofit("", mContext).doCarBooking(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<CarBooking>() {
            @Override
            public void onResponse(Call<CarBooking> call, Response<CarBooking> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<CarBooking> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }


    /**
     * Rating Service Function
     */
    @Override
    public void doRating(Map<String, String> map, final APIResponse apiResponse) {
        // Sends a rating and review; the reply is parsed as NewRateAndReviewModel.
        Call<NewRateAndReviewModel> call = setupRetrofit("", mContext).doRating(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<NewRateAndReviewModel>() {
            @Override
            public void onResponse(Call<NewRateAndReviewModel> call, Response<NewRateAndReviewModel> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<NewRateAndReviewModel> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doUnregisteredToEmail(Map<String, String> map, APIResponse apiResponse) {
        // Raw Call again; the response is parsed as UnregisteredResponce, spelled as the type
        // stands.
        Call call = setupRetrofit("", mContext).doUnregisteredToEmail(map);
        Log.d("url", "doUnregisteredToEmail: " + call.request().url().toString());
        call.enqueue(new Callback<UnregisteredResponce>() {
            @Override
            public void onResponse(Call<UnregisteredResponce> call, Response<UnregisteredResponce> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<UnregisteredResponce> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Get Cancel Suggestion
     */
    @Override
    public void getCancelSuggestion(Map<String, String> map, final APIResponse<CancelSuggestion> apiResponse) {
        // The service method takes no arguments, so the entries of map are not sent with this
        // request.
        Call<CancelSuggestion> call = setupRetrofit("", mContext).getCancelSuggestion();
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<CancelSuggestion>() {
            @Override
            public void onResponse(Call<CancelSuggestion> call, Response<CancelSuggestion> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<CancelSuggestion> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * My Trips
     */
    @Override
    public void getMyTrips(Map<String, String> map, final APIResponse<MyTrips> apiResponse) {
        // Fetches the trip list as MyTrips using the fields in the map.
        Call<MyTrips> call = setupRetrofit("", mContext).getMyTrips(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<MyTrips>() {
            @Override
            public void onResponse(Call<MyTrips> call, Response<MyTrips> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<MyTrips> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Pending Cancel Trips
     */
    @Override
    public void cancelMyPendingTrip(Map<String, String> map, final APIResponse<PendingCancelTrip> apiResponse) {
        // Cancels a pending trip through pendingCancelTrip; the reply type is PendingCancelTrip.
        Call<PendingCancelTrip> call = setupRetrofit("", mContext).pendingCancelTrip(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<PendingCancelTrip>() {
            @Override
            public void onResponse(Call<PendingCancelTrip> call, Response<PendingCancelTrip> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<PendingCancelTrip> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Cancel My Trip
     */
    @Override
    public void cancelMyTrip(Map<String, String> map, final APIResponse<CancelTrip> apiResponse) {
        // Cancels a trip through cancelMyTrip, separate from the pending-trip call above.
        Call<CancelTrip> call = setupRetrofit("", mContext).cancelMyTrip(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<CancelTrip>() {
            @Override
            public void onResponse(Call<CancelTrip> call, Response<CancelTrip> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<CancelTrip> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Download Or Email
     */
    @Override
    public void invoiceDownloadOrEmail(Map<String, String> map, final APIResponse<DownloadOrEmail> apiResponse) {
        // The map decides the request; the reply is a DownloadOrEmail body.
        Call<DownloadOrEmail> call = setupRetrofit("", mContext).invoiceDownloadOrEmail(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<DownloadOrEmail>() {
            @Override
            public void onResponse(Call<DownloadOrEmail> call, Response<DownloadOrEmail> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<DownloadOrEmail> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Payment By Me Company
     */
    @Override
    public void paymentByMeCompany(Map<String, String> map, final APIResponse<PaymentByMeCompany> paymentByMeCompanyAPIResponse) {
        // The callback is typed to PaymentByMeCompany and gets the raw Retrofit response.
        Call<PaymentByMeCompany> call = setupRetrofit("", mContext).paymentByMeCompany(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<PaymentByMeCompany>() {
            @Override
            public void onResponse(Call<PaymentByMeCompany> call, Response<PaymentByMeCompany> response) {
                paymentByMeCompanyAPIResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<PaymentByMeCompany> call, Throwable t) {
                paymentByMeCompanyAPIResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Logout
     */
    @Override
    public void doLogout(Map<String, String> map, final APIResponse apiResponse) {
        // Sends the logout fields; the reply is parsed as Logout and not acted on here.
        Call<Logout> call = setupRetrofit("", mContext).doLogout(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Logout>() {
            @Override
            public void onResponse(Call<Logout> call, Response<Logout> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Logout> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Get Drop Location List
     */
    @Override
    public void requestDropLocationList(Map<String, String> map, final APIResponse apiResponse) {
        // Requests drop locations as a DropLocationsListModel.
        Call<DropLocationsListModel> call = setupRetrofit("", mContext).requestDropLocationList(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<DropLocationsListModel>() {
            @Override
            public void onResponse(Call<DropLocationsListModel> call, Response<DropLocationsListModel> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<DropLocationsListModel> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Get Search Car List
     */
    @Override
    public void requestSearchCarList(Map<String, String> map, final APIResponse apiResponse) {
        // Requests cars for the empty-cab flow; the reply is a CarModel, unlike SearchCar in
        // callSearchCarService.
        Call<CarModel> call = setupRetrofit("", mContext).requestSearchCarList(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<CarModel>() {
            @Override
            public void onResponse(Call<CarModel> call, Response<CarModel> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<CarModel> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }

    /**
     * Request Empty Cab Trip
     */
    @Override
    public void requestEmptyCabTrip(Map<String, String> map, final APIResponse apiResponse) {
        // Submits an empty-cab trip request and parses the reply as LiveTripSubmitModel.
        Call<LiveTripSubmitModel> call = setupRetrofit("", mContext).requestEmptyCabTrip(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<LiveTripSubmitModel>() {
            @Override
            public void onResponse(Call<LiveTripSubmitModel> call, Response<LiveTripSubmitModel> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<LiveTripSubmitModel> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }
    /**
     * The only method here that takes Map<String, Object>, so values need not be strings; the
     * Splash reply goes to the callback like the others.
     */
    @Override
    public void checkForceUpdations(Map<String, Object> map, final APIResponse apiResponse) {
        // Builds the service the same way as every other request, so this check also depends on
        // the bundled certificate and the stored base URL.
        Call<Splash> call = setupRetrofit("", mContext).forceUpdation(map);
        Log.d("url", call.request().url().toString());
        call.enqueue(new Callback<Splash>() {
            @Override
            public void onResponse(Call<Splash> call, Response<Splash> response) {
                apiResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Splash> call, Throwable t) {
                apiResponse.onFailure(call, t);
            }
        });
    }
}

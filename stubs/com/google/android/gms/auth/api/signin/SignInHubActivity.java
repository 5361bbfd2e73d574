// Stand-in for Google Play services' sign-in screen: at once finishes with RESULT_OK and a data intent
// whose extra "googleSignInAccount" is the signed-in account's e-mail, "player@example.com".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, "player@example.com"));
        finish();
    }
}

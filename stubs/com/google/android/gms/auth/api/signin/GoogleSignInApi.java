// Stand-in for Google Play services' GoogleSignInApi: reads a sign-in screen's result; a successful one
// becomes the process's last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT);
        GoogleSignInAccount account = email == null ? null : new GoogleSignInAccount(email);
        if (account != null) GoogleSignIn.lastSignedInAccount = account;
        return new GoogleSignInResult(account);
    }
}

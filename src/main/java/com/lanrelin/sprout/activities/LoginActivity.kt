/*
 * Runs the sign-in screen: it settles on a center, fills saved credentials from encrypted
 * preferences and signs in on its own when both are present. A center comes from one of three
 * places: the only configured center, a center saved earlier, or one chosen in CentersActivity.
 * The chosen center goes into MainActivity.selectedCenter and is saved in the same encrypted
 * preferences file as the credentials. Sign-in checks the fields, swaps the form for a loading
 * view and calls SproutWebProvider.login. On success it stores the credentials and returns the
 * DeliveryPage as JSON in the activity result; on failure it restores the form and shows a dialog.
 */
package com.lanrelin.sprout.activities

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.lanrelin.sprout.R
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.ActivityLoginBinding
import com.lanrelin.sprout.models.app.Center
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.DeliveryPage
import com.lanrelin.sprout.models.dtos.LoginRequest
import com.google.gson.Gson

class LoginActivity() : SproutActivity() {
    private lateinit var binding: ActivityLoginBinding

    companion object {
        /**
         * Extra key under which finishWithResult puts the DeliveryPage JSON, so the caller must
         * read and parse it with Gson under this key.
         */
        val DELIVERY_PAGE_DATA_ID = "DELIVERY_PAGE_DATA_ID"

        /**
         * Request code sent to CentersActivity and matched in onActivityResult.
         */
        val CENTERS_INTENT = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // siteConfig must be set here, before applyStyle and the color lookups below, because they
        // read it.
        siteConfig = buildConfig
        initializeClickHandlers()
        applyStyle(siteConfig)
        supportActionBar?.hide()
        this.window.statusBarColor =  Color.parseColor(siteConfig.primaryColorHex)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(siteConfig.primaryColorHex)))
        // With several centers, a saved center is reused and sign-in is tried at once; otherwise
        // the picker opens without animation.
        if (siteConfig.centers.count() > 1) {
            val retrievedCenter = tryRetrieveSavedCenter()
            if (retrievedCenter != null) {
                MainActivity.selectedCenter = retrievedCenter
                setCenterUI(retrievedCenter)
                // attempt to sign in
                trySignInWithSavedCredentials()
            } else {
                // No sign-in is tried on this path: didSelectCenter only records the center, so
                // the user signs in manually afterwards.
                promptCenterSelection(false)
            }
        } else {
            val firstCenter = siteConfig.centers.first()
            MainActivity.selectedCenter = firstCenter
            setCenterUI(firstCenter)
            trySignInWithSavedCredentials()
        }
    }

    private fun applyStyle(config: SiteConfig) {
        binding.btnLoginSignIn.setBackgroundColor(Color.parseColor(siteConfig.primaryColorHex))
        binding.btnLoginChangeCenter.setBackgroundColor(Color.parseColor(siteConfig.primaryColorHex))
    }

    private fun initializeClickHandlers() {
        binding.btnLoginSignIn.setOnClickListener {
            signIn()
        }
        binding.btnLoginChangeCenter.setOnClickListener {
            promptCenterSelection(true)
        }
    }

    /**
     * Any exception while reading or parsing the saved center yields null, which makes onCreate
     * open the center picker.
     */
    private fun tryRetrieveSavedCenter(): Center? {
        try {
            return Gson()
                .fromJson(
                    getEncryptedSharedPrefs().getString(getString(R.string.saved_center), ""),
                    Center::class.java)
        } catch (_: Exception) {
            return null
        }
    }

    private fun trySignInWithSavedCredentials() {
        val sharedPrefs = getEncryptedSharedPrefs()
        binding.etLoginUsername.setText(sharedPrefs.getString(getString(R.string.saved_username), ""))
        binding.etLoginPassword.setText(sharedPrefs.getString(getString(R.string.saved_password), ""))
        // Auto sign-in needs both fields to be non-blank; otherwise the values stay filled in for
        // the user to finish.
        if (!binding.etLoginUsername.text.isNullOrBlank() && !binding.etLoginPassword.text.isNullOrBlank()) {
            signIn()
        }
    }

    private fun signIn() {
        val username = binding.etLoginUsername.text.toString()
        val password = binding.etLoginPassword.text.toString()
        // This check uses isNullOrEmpty, so a value made only of spaces passes here, although auto
        // sign-in would skip it as blank.
        val preSignInError = preSignInError(username, password)
        if (preSignInError != null) {
            signInFailed(preSignInError)
            return
        }

        // try to sign in
        setUiLoading()

        // The same request object goes to signInSucceeded, so the stored credentials are exactly
        // the ones that were sent.
        val loginRequest = LoginRequest(
            binding.etLoginUsername.text.toString(),
            binding.etLoginPassword.text.toString())
        SproutWebProvider
            .getInstance(this)
            .login(loginRequest,
                fun (response: DeliveryPage) { signInSucceeded(loginRequest, response) },
                fun (_: Error?) {
                    // Only the failure path brings the form back; on success the activity finishes
                    // while the loading view is still shown.
                    setUiDefault()
                    signInFailed() })
    }

    private fun setUiLoading() {
        binding.llLoginForm.visibility = View.GONE
        binding.llLoginLoading.visibility = View.VISIBLE
        // The center bar is hidden as well, so the center cannot be changed while a request is in
        // flight.
        binding.clLoginCenter.visibility = View.GONE
    }

    private fun setUiDefault() {
        binding.llLoginForm.visibility = View.VISIBLE
        binding.llLoginLoading.visibility = View.GONE
        binding.clLoginCenter.visibility = View.VISIBLE
    }

    private fun preSignInError(username: String?, password: String?): String? {
        if (username.isNullOrEmpty()) {
            return "Please provide a username"
        }
        if (password.isNullOrEmpty()) {
            return "Please provide a password"
        }
        return null
    }

    /**
     * When message is null, the generic wording below is used; preSignInError passes its own
     * specific text.
     */
    private fun signInFailed(message: String? = null) {
        val dialogMessage =
            message ?: "Please check that the center, username, and password are correct and try again."
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Sign In Failed")
        builder.setMessage(dialogMessage)
        // Add the button
        builder.setNeutralButton(
            "OK"
        ) { dialog, _ -> }
        val dialog:AlertDialog = builder.create()
        dialog.show()
    }

    private fun signInSucceeded(loginRequest: LoginRequest, deliveryPage: DeliveryPage) {
        saveCredentials(loginRequest)
        finishWithResult(deliveryPage)
    }

    private fun saveCredentials(loginRequest: LoginRequest) {
        // commit writes synchronously, so the credentials are stored before finishWithResult ends
        // the activity.
        with(getEncryptedSharedPrefs().edit()) {
            putString(getString(R.string.saved_username), loginRequest.myusername)
            putString(getString(R.string.saved_password), loginRequest.mypassword)
            commit()
        }
    }

    /**
     * A new preferences object is built on every call, using the keystore master key. Every reader
     * and writer here uses this one file, with keys taken from string resources.
     */
    private fun getEncryptedSharedPrefs(): SharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val encryptedSharedPrefs = EncryptedSharedPreferences.create(
            "secret_shared_prefs",
            masterKeyAlias,
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return encryptedSharedPrefs;
    }

    private fun finishWithResult(deliveryPage: DeliveryPage) {
        val bundle = Bundle()
        // DeliveryPage is carried as a JSON string in the bundle rather than as a typed object.
        bundle.putString(DELIVERY_PAGE_DATA_ID, Gson().toJson(deliveryPage))

        val result = Intent()
        result.putExtras(bundle)

        this.setResult(RESULT_OK, result)
        finish()
    }

    private fun promptCenterSelection(animated: Boolean = true) {
        startActivityForResult(Intent(this, CentersActivity::class.java), CENTERS_INTENT)
        if (!animated) {
            // The zero transitions remove the animation for the automatic prompt from onCreate;
            // the change-center button keeps the default animation.
            overridePendingTransition(0, 0)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so a cancelled picker that returns no data ends with
        // centerFrom returning null and no change.
        if (requestCode == CENTERS_INTENT) {
            // this is the selected center intent
            didSelectCenter(data)
        } else {
            System.out.print("failed")
        }
    }

    private fun setCenterUI(center: Center) {
        binding.tvLoginCenter.text = center.name
    }

    private fun didSelectCenter(data: Intent?) {
        val center = centerFrom(data) ?: return

        MainActivity.selectedCenter = center
        setCenterUI(center)
        saveCenter(center)
    }

    private fun centerFrom(data: Intent?): Center? {
        // A null intent, missing extras or a missing key all return null before any parsing
        // happens.
        val serializedData = data?.extras?.getString(CentersActivity.CENTER_DATA_ID) ?: return null

        try {
            return Gson().fromJson(serializedData, Center::class.java)
        } catch (_: Exception) {
            return null
        }
    }

    private fun saveCenter(center: Center) {
        with(getEncryptedSharedPrefs().edit()) {
            putString(getString(R.string.saved_center), Gson().toJson(center))
            commit()
        }
        // After saving the center locally, it is also handed to SproutWebProvider.
        SproutWebProvider.getInstance(this).saveSelectedCenter(center)
    }

    override fun onBackPressed() {
        // super is not called, so Back never finishes this activity or sends a result; the whole
        // task moves to the background instead.
        moveTaskToBack(true)
    }
}

/*
 * Hosts the main layout and initializes Firebase on each creation. The base context is swapped for
 * a configuration context before any resources load, so every view inflated here sees the
 * overridden configuration.
 */
package com.ralroren.connect.ui.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralroren.connect.R
import com.google.firebase.FirebaseApp

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        FirebaseApp.initializeApp(this)

    }
    // Pin the font scale so system text size settings do not affect the layout
    override fun attachBaseContext(newBase: Context) {
        // Copies the configuration so the incoming context's own object is left unchanged.
        val newOverride = Configuration(newBase.resources.configuration)
        newOverride.fontScale = 1.0f
        super.attachBaseContext(newBase.createConfigurationContext(newOverride))
    }


}

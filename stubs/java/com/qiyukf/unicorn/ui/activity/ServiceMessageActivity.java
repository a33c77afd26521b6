/* Stands in for Qiyu's ServiceMessageActivity (com.qiyukf.unicorn.ui.activity), the customer-service chat screen; there is no service here: the subclass shows the app's own layout. */
package com.qiyukf.unicorn.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class ServiceMessageActivity extends AppCompatActivity {
}

package com.dornetec.actioncenter.signup.view;

import android.os.Bundle;

import base.BaseActivity;

import com.dornetec.actioncenter.R;

/**
 * The sign-up link's target: a plain screen that says how to get an account.
 */
public class DemoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
    }
}

package com.dornetec.actioncenter;

import com.dornetec.actioncenter.common.application.BaseApplication;

/**
 * The application of the tests (robolectric.properties): BaseApplication, started after the
 * process-wide singletons that an earlier test left behind are reset.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        TestSupport.resetSingletons();
        super.onCreate();
    }
}

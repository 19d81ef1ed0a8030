package app.auth.logout;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

public class LogoutResponse extends BaseResponse {

    /**
     * If nothing sets it, the Java default false reaches onLogoutResult.
     */
    @c_2("Result")
    @a_2
    public boolean succeeded;

}

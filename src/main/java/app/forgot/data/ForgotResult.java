package app.forgot.data;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import app.common.base.BaseResponse;

/**
 * Response type requested by ForgotPasswordModel and passed to ForgotPasswordView.showResult.
 */
public class ForgotResult extends BaseResponse {

    @c_2("Result")
    @a_2
    public String result;
}

package app.password.change.model;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

public class ChangePasswordResponse extends BaseResponse {
    @c_2("Result")
    @a_2
    public String result = null;
}

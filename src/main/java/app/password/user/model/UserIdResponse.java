package app.password.user.model;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

public class UserIdResponse extends BaseResponse {
    @c_2("id")
    @a_2
    public String id;
}

package app.password.rules.model;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import java.util.List;

public class RulesResponse extends BaseResponse {
    @c_2("Result")
    @a_2
    public List<PasswordRule> rules = null;
}

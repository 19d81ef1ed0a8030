package actioncenter.model;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Response carrying a single string value under the "Result" key.
 */
public class ActionResult extends BaseResponse {

    @a_2
    @c_2("Result")
    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

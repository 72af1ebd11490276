package app.login.api;

import com.nortenix.frame.entity.request.RequestResult;

import f.i.b.d0.a_2;

/**
 * Result type for the sms/token call, whose data is read as a String.
 */
public class StringResultType extends a_2<RequestResult<String>> {
    public StringResultType(LoginApi api) {
    }
}

/*
 * Gson type token marking a RequestResult's data as String, used for the SMS token response.
 */
package app.login.api;

import com.nortenix.frame.entity.request.RequestResult;

import com.google.gson.reflect.TypeToken;

public class StringResultType extends TypeToken<RequestResult<String>> {
    public StringResultType(LoginApi api) {
    }
}

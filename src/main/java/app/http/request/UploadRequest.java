/*
 * Sends a multipart POST. send turns each request param into a text form part, appends the parts
 * added through addPart, and passes the whole list to the upload endpoint. ResponseBodyMapper maps
 * the response to the String the Observable emits.
 */
package app.http.request;

import androidx.collection.ArrayMap;

import app.net.api.NetworkClient;
import app.net.api.ResponseBodyMapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 上传：multipart POST，文件用 addPart 加入，参数作为普通表单项
 */
public class UploadRequest extends RequestBuilder<UploadRequest> {

    public final List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequest(String url) {
        super(url);
    }

    public UploadRequest addPart(MultipartBody.Part part) {
        parts.add(part);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<String> send(NetworkClient client, ArrayMap<String, Object> params) {
        List<MultipartBody.Part> all = new ArrayList<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            all.add(MultipartBody.Part.createFormData(param.getKey(), String.valueOf(param.getValue())));
        }
        // Params go first and file parts after, so the body keeps that order. A null param value
        // is sent as the text "null", because String.valueOf turns null into that text.
        all.addAll(parts);
        return client.apiService.uploadParts(url, all).map(new ResponseBodyMapper(client));
    }
}

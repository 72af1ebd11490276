package app.frame.download;

/**
 * 下载接口的提供者（{@link app.frame.download.api.DefaultApiClient}）
 */
public interface ApiClient {
}

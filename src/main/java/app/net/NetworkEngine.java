/*
 * Sets up a network engine from a NetworkConfig, or creates one configured by it.
 */
package app.net;

/**
 * 网络引擎：按配置初始化
 */
public interface NetworkEngine {

  void init(NetworkConfig config);

  NetworkEngine create(NetworkConfig config);
}

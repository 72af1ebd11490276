package app.net.api;

import java.util.List;

import l.d0;
import l.g0;
import l.x;

import o.d0.j_2;
import o.d0.k_2;
import o.d0.n_2;
import o.d0.p;
import o.d0.t;
import o.d0.v;
import o.d0.w;

/**
 * Every call returns h.a.f_2 of g0, and the path is passed on each call rather than fixed in an
 * annotation.
 */
public interface ApiService {

  /**
   * 下载文件
   *
   * @return 文件资源
   */
  @o.d0.f_2
  @v
  h.a.f_2<g0> fetch(@w String path);

  /**
   * 获取数据
   *
   * @return 响应实体
   */
  @o.d0.f_2
  h.a.f_2<g0> fetchWithParams(@w String path, @t d.e.a_2<String, Object> params);

  /**
   * 上传文件
   *
   * @param files 文件资源
   * @return 响应体
   */
  @k_2
  @n_2
  h.a.f_2<g0> uploadParts(@w String path, @p List<x.b> files);

  /**
   * These two headers are fixed here, so callers of postJson do not set them.
   */
  @j_2({"Content-Type: application/json", "Accept: application/json"})
  @n_2
  h.a.f_2<g0> postJson(@w String path, @o.d0.a_2 d0 body);

  @o.d0.e_2
  @n_2
  h.a.f_2<g0> postForm(@w String path, @o.d0.d_2 d.e.a_2<String, Object> body);
}

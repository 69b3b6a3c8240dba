/*
 * Wraps a Feign.Builder set up with an OkHttp client, Gson encoding and decoding, the given
 * timeouts and SLF4J logging. The mutators change the one shared builder and basePath.
 * Interceptors, the error decoder and the base path must therefore be set before buildClient,
 * which targets the given interface at the current basePath.
 */
package com.calnelor.phoenix.auth.common.feign;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.gson.GsonDecoder;
import feign.gson.GsonEncoder;
import feign.slf4j.Slf4jLogger;

import okhttp3.OkHttpClient;

public class ApiClient {

  private String basePath = "http://localhost:8090";
  private Feign.Builder feignBuilder;

  /**
   * Marker type that limits buildClient to interfaces meant for this client.
   */
  public interface Api {
  }

  public ApiClient(Request.Options options, OkHttpClient client) {
    feignBuilder = Feign.builder()
        .client(new feign.okhttp.OkHttpClient(client))
        .encoder(new GsonEncoder())
        .decoder(new GsonDecoder())
        .options(options)
        .logger(new Slf4jLogger());
  }

  public ApiClient basePath(String basePath) {
    this.basePath = basePath;
    return this;
  }

  public ApiClient requestInterceptor(RequestInterceptor requestInterceptor) {
    feignBuilder.requestInterceptor(requestInterceptor);
    return this;
  }

  public <T extends Api> T buildClient(Class<T> clientClass) {
    return feignBuilder.target(clientClass, basePath);
  }

  public ApiClient getFeignBuilder(FeignErrorDecoder feignErrorDecoder) {
    feignBuilder.errorDecoder(feignErrorDecoder);
    return this;
  }

}

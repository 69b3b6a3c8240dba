/*
 * Names one downloadable template by its key and the name shown for the file. Both are set by
 * chaining methods that return this, and Jackson writes the annotated fields.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 模板文件
 */
public class MsAuthTemplateModel {
  @JsonProperty("key")
  private String key = null;

  @JsonProperty("fileDisplayName")
  private String fileDisplayName = null;

  public MsAuthTemplateModel key(String key) {
    this.key = key;
    return this;
  }

  public MsAuthTemplateModel fileDisplayName(String fileDisplayName) {
    this.fileDisplayName = fileDisplayName;
    return this;
  }
}

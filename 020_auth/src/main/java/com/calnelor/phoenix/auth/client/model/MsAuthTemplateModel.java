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

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public MsAuthTemplateModel fileDisplayName(String fileDisplayName) {
    this.fileDisplayName = fileDisplayName;
    return this;
  }

  public String getFileDisplayName() {
    return fileDisplayName;
  }

  public void setFileDisplayName(String fileDisplayName) {
    this.fileDisplayName = fileDisplayName;
  }

  @Override
  public String toString() {
    return "MsAuthTemplateModel{key=" + key + ", fileDisplayName=" + fileDisplayName + "}";
  }
}

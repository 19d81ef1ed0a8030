/*
 * Holds one file for upload: its name, raw bytes and type, as public fields with getters and
 * setters. AttachmentUploadRequest carries a list of these.
 */
package c.a.a.b.model;

/**
 * content is stored and returned as the same array, not a copy.
 */
public class Attachment {

  public String fileName;
  public byte[] content;
  public String type;

  public Attachment(String fileName, byte[] content, String type) {
    this.fileName = fileName;
    this.content = content;
    this.type = type;
  }

  public byte[] getContent() {
    return content;
  }

  public String getFileName() {
    return fileName;
  }

  public String getType() {
    return type;
  }

  public void setContent(byte[] content) {
    this.content = content;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setType(String type) {
    this.type = type;
  }
}

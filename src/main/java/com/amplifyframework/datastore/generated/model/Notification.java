/*
 * Immutable DataStore record for one notification addressed to a user, with its kind, a JSON
 * content string and a read-only creation time, indexed by user and creation time. Instances come
 * only through the private constructor, reached by the staged builder, justId or copyOfBuilder,
 * and none of these sets createdAt. equals, hashCode and toString all read every field through its
 * getter.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.Indexes;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;
import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the Notification type in your schema. */
@SuppressWarnings("all")
@Indexes({@Index(name = "byUser", fields = {"userId","createdAt"})})
@ModelConfig(pluralName = "Notifications")
public final class Notification implements Model {
  // Each constant pairs the model name with a stored field name, for building query predicates and
  // sort keys.
  public static final QueryField ID = QueryField.field("Notification", "id");
  public static final QueryField USER_ID = QueryField.field("Notification", "userId");
  public static final QueryField TYPE = QueryField.field("Notification", "type");
  public static final QueryField CONTENT = QueryField.field("Notification", "content");
  public static final QueryField CREATED_AT = QueryField.field("Notification", "createdAt");
  @ModelField(targetType="ID", isRequired = true) private final String id;
  @ModelField(targetType="String", isRequired = true) private final String userId;
  @ModelField(targetType="NotificationType", isRequired = true) private final NotificationType type;
  @ModelField(targetType="AWSJSON", isRequired = true) private final String content;
  // No builder step or copy sets this field, so it is null on every instance built in this class.
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private final Temporal.DateTime createdAt;
  public String getId() {
      return id;
  }
  
  public String getUserId() {
      return userId;
  }
  
  public NotificationType getType() {
      return type;
  }
  
  public String getContent() {
      return content;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  private Notification(String id, String userId, NotificationType type, String content, Temporal.DateTime createdAt) {
    this.id = id;
    this.userId = userId;
    this.type = type;
    this.content = content;
    this.createdAt = createdAt;
  }
  
  // After the class check, all five fields are compared with null-tolerant ObjectsCompat.equals,
  // so the same id with different content is not equal.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      Notification notification = (Notification) obj;
      return ObjectsCompat.equals(getId(), notification.getId()) &&
              ObjectsCompat.equals(getUserId(), notification.getUserId()) &&
              ObjectsCompat.equals(getType(), notification.getType()) &&
              ObjectsCompat.equals(getContent(), notification.getContent()) &&
              ObjectsCompat.equals(getCreatedAt(), notification.getCreatedAt());
      }
  }
  
  // Hashes the concatenated string forms of the fields; id "n1", userId "u1", type LOCAL, content
  // "{}" and no createdAt give "n1u1LOCAL{}null". Equal fields give the same string, matching
  // equals.
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getType())
      .append(getContent())
      .append(getCreatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("Notification {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("type=" + String.valueOf(getType()) + ", ")
      .append("content=" + String.valueOf(getContent()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()))
      .append("}")
      .toString();
  }
  
  // Typed as the first step, so userId, type and content must be set in that order before build or
  // id are reachable.
  public static UserIdStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static Notification justId(String id) {
    // Bypasses the builder's null checks, so the required userId, type and content are null here.
    return new Notification(
      id,
      null,
      null,
      null,
      null
    );
  }
  
  // createdAt is not passed on, so build on the copy yields a null createdAt.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      type,
      content);
  }
  // Each step's setter returns the next step, so a build call before all three required values is
  // a compile error.
  public interface UserIdStep {
    TypeStep userId(String userId);
  }
  

  public interface TypeStep {
    ContentStep type(NotificationType type);
  }
  

  public interface ContentStep {
    BuildStep content(String content);
  }
  

  public interface BuildStep {
    Notification build();
    BuildStep id(String id);
  }
  

  // One mutable object implements every step and returns itself, so the step types only narrow
  // what the caller sees.
  public static class Builder implements UserIdStep, TypeStep, ContentStep, BuildStep {
    private String id;
    private String userId;
    private NotificationType type;
    private String content;
    @Override
     public Notification build() {
        // Without an id() call, each build draws a fresh random UUID, so two such builds give two
        // different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new Notification(
          id,
          userId,
          type,
          content,
          null);
    }
    
    @Override
     public TypeStep userId(String userId) {
        // Nulls are rejected here at the setter; build itself checks nothing.
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public ContentStep type(NotificationType type) {
        Objects.requireNonNull(type);
        this.type = type;
        return this;
    }
    
    @Override
     public BuildStep content(String content) {
        Objects.requireNonNull(content);
        this.content = content;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
  }
  


  public final class CopyOfBuilder extends Builder {
    /**
     * The stored values go through the parent setters and their null checks, so copying an
     * instance with a null userId, type or content, such as one from justId, throws
     * NullPointerException.
     */
    private CopyOfBuilder(String id, String userId, NotificationType type, String content) {
      super.id(id);
      super.userId(userId)
        .type(type)
        .content(content);
    }
    
    /**
     * The narrowed return type lets a copy change fields in any order; the cast holds because the
     * parent setter returns this.
     */
    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder type(NotificationType type) {
      return (CopyOfBuilder) super.type(type);
    }
    
    @Override
     public CopyOfBuilder content(String content) {
      return (CopyOfBuilder) super.content(content);
    }
    
  }
  
}

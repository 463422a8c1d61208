/*
 * Represents a conversation record: id, type, optional name, and the text and time of the latest
 * message, plus a members list field. Instances are immutable and come from one of three places:
 * the staged builder, which needs a type before build is reachable; copyOfBuilder, which starts
 * from an existing instance's values; or justId. equals, hashCode and toString cover the five
 * scalar fields and leave members out. The QueryField constants name the same fields for use in
 * query predicates.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.HasMany;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the Conversation type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "Conversations")
public final class Conversation implements Model {
  public static final QueryField ID = QueryField.field("Conversation", "id");
  public static final QueryField TYPE = QueryField.field("Conversation", "type");
  public static final QueryField NAME = QueryField.field("Conversation", "name");
  public static final QueryField MOST_RECENT_MESSAGE = QueryField.field("Conversation", "mostRecentMessage");
  public static final QueryField MOST_RECENT_MESSAGE_CREATED_AT = QueryField.field("Conversation", "mostRecentMessageCreatedAt");
  @ModelField(targetType="ID", isRequired = true) private final String id;
  @ModelField(targetType="ConversationType", isRequired = true) private final ConversationType type;
  @ModelField(targetType="String") private final String name;
  @ModelField(targetType="String") private final String mostRecentMessage;
  @ModelField(targetType="AWSDateTime") private final Temporal.DateTime mostRecentMessageCreatedAt;
  /**
   * No constructor assigns members, so getMembers returns null on every instance made here. The
   * HasMany annotation links it to the UserConversation records whose conversation field points to
   * this record.
   */
  @HasMany(associatedWith = "conversation", type = UserConversation.class) @ModelField(targetType="UserConversation") private final List<UserConversation> members = null;
  public String getId() {
      return id;
  }
  
  public ConversationType getType() {
      return type;
  }
  
  public String getName() {
      return name;
  }
  
  public String getMostRecentMessage() {
      return mostRecentMessage;
  }
  
  public Temporal.DateTime getMostRecentMessageCreatedAt() {
      return mostRecentMessageCreatedAt;
  }
  
  public List<UserConversation> getMembers() {
      return members;
  }
  
  private Conversation(String id, ConversationType type, String name, String mostRecentMessage, Temporal.DateTime mostRecentMessageCreatedAt) {
    this.id = id;
    this.type = type;
    this.name = name;
    this.mostRecentMessage = mostRecentMessage;
    this.mostRecentMessageCreatedAt = mostRecentMessageCreatedAt;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      Conversation conversation = (Conversation) obj;
      // Two conversations are equal when all five scalar fields match, with null matching null;
      // members is not compared.
      return ObjectsCompat.equals(getId(), conversation.getId()) &&
              ObjectsCompat.equals(getType(), conversation.getType()) &&
              ObjectsCompat.equals(getName(), conversation.getName()) &&
              ObjectsCompat.equals(getMostRecentMessage(), conversation.getMostRecentMessage()) &&
              ObjectsCompat.equals(getMostRecentMessageCreatedAt(), conversation.getMostRecentMessageCreatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // The hash is that of the five values joined as text, with null written as the word null. For
    // example, id a and type GROUP with the rest null hash the string aGROUPnullnullnull, so equal
    // instances always hash alike.
    return new StringBuilder()
      .append(getId())
      .append(getType())
      .append(getName())
      .append(getMostRecentMessage())
      .append(getMostRecentMessageCreatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("Conversation {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("type=" + String.valueOf(getType()) + ", ")
      .append("name=" + String.valueOf(getName()) + ", ")
      .append("mostRecentMessage=" + String.valueOf(getMostRecentMessage()) + ", ")
      .append("mostRecentMessageCreatedAt=" + String.valueOf(getMostRecentMessageCreatedAt()))
      .append("}")
      .toString();
  }
  
  /**
   * Returns the builder as a TypeStep, so type must be set first. The other setters and build are
   * reachable only through the BuildStep that type returns.
   */
  public static TypeStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static Conversation justId(String id) {
    // Only id is set and every other field is null. copyOfBuilder on such an instance therefore
    // throws, because it passes the null type to Builder.type.
    return new Conversation(
      id,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      type,
      name,
      mostRecentMessage,
      mostRecentMessageCreatedAt);
  }
  public interface TypeStep {
    BuildStep type(ConversationType type);
  }
  

  public interface BuildStep {
    Conversation build();
    BuildStep id(String id);
    BuildStep name(String name);
    BuildStep mostRecentMessage(String mostRecentMessage);
    BuildStep mostRecentMessageCreatedAt(Temporal.DateTime mostRecentMessageCreatedAt);
  }
  

  public static class Builder implements TypeStep, BuildStep {
    private String id;
    private ConversationType type;
    private String name;
    private String mostRecentMessage;
    private Temporal.DateTime mostRecentMessageCreatedAt;
    @Override
     public Conversation build() {
        // A builder with no id gets a random UUID string, so two builds from the same id-less
        // builder get different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new Conversation(
          id,
          type,
          name,
          mostRecentMessage,
          mostRecentMessageCreatedAt);
    }
    
    @Override
     public BuildStep type(ConversationType type) {
        // A null type throws NullPointerException here, whether it comes from the caller or from
        // copyOfBuilder.
        Objects.requireNonNull(type);
        this.type = type;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
    @Override
     public BuildStep name(String name) {
        this.name = name;
        return this;
    }
    
    @Override
     public BuildStep mostRecentMessage(String mostRecentMessage) {
        this.mostRecentMessage = mostRecentMessage;
        return this;
    }
    
    @Override
     public BuildStep mostRecentMessageCreatedAt(Temporal.DateTime mostRecentMessageCreatedAt) {
        this.mostRecentMessageCreatedAt = mostRecentMessageCreatedAt;
        return this;
    }
    
  }
  


  /**
   * Inner class created only by copyOfBuilder. It passes the copied values through the Builder
   * setters, id first and then type, so the copied type must pass the non-null check. Its
   * overrides narrow the return type so chained calls stay on CopyOfBuilder; id is not overridden
   * and still returns BuildStep.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, ConversationType type, String name, String mostRecentMessage, Temporal.DateTime mostRecentMessageCreatedAt) {
      super.id(id);
      super.type(type)
        .name(name)
        .mostRecentMessage(mostRecentMessage)
        .mostRecentMessageCreatedAt(mostRecentMessageCreatedAt);
    }
    
    @Override
     public CopyOfBuilder type(ConversationType type) {
      // The cast holds because Builder.type returns this.
      return (CopyOfBuilder) super.type(type);
    }
    
    @Override
     public CopyOfBuilder name(String name) {
      return (CopyOfBuilder) super.name(name);
    }
    
    @Override
     public CopyOfBuilder mostRecentMessage(String mostRecentMessage) {
      return (CopyOfBuilder) super.mostRecentMessage(mostRecentMessage);
    }
    
    @Override
     public CopyOfBuilder mostRecentMessageCreatedAt(Temporal.DateTime mostRecentMessageCreatedAt) {
      return (CopyOfBuilder) super.mostRecentMessageCreatedAt(mostRecentMessageCreatedAt);
    }
    
  }
  
}

/*
 * Immutable DataStore record linking one User to one Conversation, with an optional mute flag and
 * the time of the latest message, indexed by user plus that time and by conversation. The related
 * models are held as whole objects, while the BelongsTo annotations name userId and conversationId
 * as the stored keys. Instances come only from the staged builder, justId or copyOfBuilder through
 * the private constructor; the builder requires user and conversation and leaves the other fields
 * optional.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.BelongsTo;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.Indexes;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;
import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the UserConversation type in your schema. */
@SuppressWarnings("all")
@Indexes({@Index(name = "byUser", fields = {"userId","mostRecentMessageCreatedAt"}), @Index(name = "byConversation", fields = {"conversationId"})})
@ModelConfig(pluralName = "UserConversations")
public final class UserConversation implements Model {
  public static final QueryField ID = QueryField.field("UserConversation", "id");
  // USER and CONVERSATION are bound to the key columns userId and conversationId, so predicates on
  // them compare ids, not whole objects.
  public static final QueryField USER = QueryField.field("UserConversation", "userId");
  public static final QueryField CONVERSATION = QueryField.field("UserConversation", "conversationId");
  public static final QueryField IS_MUTED = QueryField.field("UserConversation", "isMuted");
  public static final QueryField MOST_RECENT_MESSAGE_CREATED_AT = QueryField.field("UserConversation", "mostRecentMessageCreatedAt");
  @ModelField(targetType="ID", isRequired = true) private final String id;
  // The whole User is kept in memory; the relation stores only its id under userId.
  @BelongsTo(targetName = "userId", type = User.class) @ModelField(targetType="User", isRequired = true) private final User user;
  @BelongsTo(targetName = "conversationId", type = Conversation.class) @ModelField(targetType="Conversation", isRequired = true) private final Conversation conversation;
  // Boxed and optional: null means unset, as distinct from false, and no builder step checks it.
  @ModelField(targetType="Boolean") private final Boolean isMuted;
  @ModelField(targetType="AWSDateTime") private final Temporal.DateTime mostRecentMessageCreatedAt;
  public String getId() {
      return id;
  }
  
  public User getUser() {
      return user;
  }
  
  public Conversation getConversation() {
      return conversation;
  }
  
  public Boolean getIsMuted() {
      return isMuted;
  }
  
  public Temporal.DateTime getMostRecentMessageCreatedAt() {
      return mostRecentMessageCreatedAt;
  }
  
  private UserConversation(String id, User user, Conversation conversation, Boolean isMuted, Temporal.DateTime mostRecentMessageCreatedAt) {
    this.id = id;
    this.user = user;
    this.conversation = conversation;
    this.isMuted = isMuted;
    this.mostRecentMessageCreatedAt = mostRecentMessageCreatedAt;
  }
  
  // user and conversation are compared through their own equals, so the result depends on how User
  // and Conversation define equality.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserConversation userConversation = (UserConversation) obj;
      return ObjectsCompat.equals(getId(), userConversation.getId()) &&
              ObjectsCompat.equals(getUser(), userConversation.getUser()) &&
              ObjectsCompat.equals(getConversation(), userConversation.getConversation()) &&
              ObjectsCompat.equals(getIsMuted(), userConversation.getIsMuted()) &&
              ObjectsCompat.equals(getMostRecentMessageCreatedAt(), userConversation.getMostRecentMessageCreatedAt());
      }
  }
  
  // The hashed string embeds the string forms of User and Conversation; with id "c1" and both
  // optional fields unset it is "c1", the two related objects' text, then "nullnull".
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getUser())
      .append(getConversation())
      .append(getIsMuted())
      .append(getMostRecentMessageCreatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("UserConversation {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("user=" + String.valueOf(getUser()) + ", ")
      .append("conversation=" + String.valueOf(getConversation()) + ", ")
      .append("isMuted=" + String.valueOf(getIsMuted()) + ", ")
      .append("mostRecentMessageCreatedAt=" + String.valueOf(getMostRecentMessageCreatedAt()))
      .append("}")
      .toString();
  }
  
  // user comes first and conversation second; only then do build and the optional setters become
  // reachable.
  public static UserStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static UserConversation justId(String id) {
    // Skips the builder, so the required user and conversation are null here.
    return new UserConversation(
      id,
      null,
      null,
      null,
      null
    );
  }
  
  // Unlike the required-only steps, the copy carries all five fields, the optional mute flag and
  // message time included.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      user,
      conversation,
      isMuted,
      mostRecentMessageCreatedAt);
  }
  public interface UserStep {
    ConversationStep user(User user);
  }
  

  public interface ConversationStep {
    BuildStep conversation(Conversation conversation);
  }
  

  // The optional setters return BuildStep, so they chain in any order and a repeated call
  // overwrites the earlier value.
  public interface BuildStep {
    UserConversation build();
    BuildStep id(String id);
    BuildStep isMuted(Boolean isMuted);
    BuildStep mostRecentMessageCreatedAt(Temporal.DateTime mostRecentMessageCreatedAt);
  }
  

  public static class Builder implements UserStep, ConversationStep, BuildStep {
    private String id;
    private User user;
    private Conversation conversation;
    private Boolean isMuted;
    private Temporal.DateTime mostRecentMessageCreatedAt;
    @Override
     public UserConversation build() {
        // A caller's id is kept; otherwise each build generates a new random UUID.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new UserConversation(
          id,
          user,
          conversation,
          isMuted,
          mostRecentMessageCreatedAt);
    }
    
    @Override
     public ConversationStep user(User user) {
        // Null is rejected here, before the value is stored; build does not check again.
        Objects.requireNonNull(user);
        this.user = user;
        return this;
    }
    
    @Override
     public BuildStep conversation(Conversation conversation) {
        Objects.requireNonNull(conversation);
        this.conversation = conversation;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
    @Override
     public BuildStep isMuted(Boolean isMuted) {
        this.isMuted = isMuted;
        return this;
    }
    
    @Override
     public BuildStep mostRecentMessageCreatedAt(Temporal.DateTime mostRecentMessageCreatedAt) {
        this.mostRecentMessageCreatedAt = mostRecentMessageCreatedAt;
        return this;
    }
    
  }
  


  public final class CopyOfBuilder extends Builder {
    /**
     * The parent setters run their null checks, so a copy of an instance with a null user or
     * conversation, such as one from justId, throws NullPointerException; isMuted and the message
     * time may stay null.
     */
    private CopyOfBuilder(String id, User user, Conversation conversation, Boolean isMuted, Temporal.DateTime mostRecentMessageCreatedAt) {
      super.id(id);
      super.user(user)
        .conversation(conversation)
        .isMuted(isMuted)
        .mostRecentMessageCreatedAt(mostRecentMessageCreatedAt);
    }
    
    /**
     * Each override narrows the return type so a copy can change any field in any order; the cast
     * holds since the parent returns this.
     */
    @Override
     public CopyOfBuilder user(User user) {
      return (CopyOfBuilder) super.user(user);
    }
    
    @Override
     public CopyOfBuilder conversation(Conversation conversation) {
      return (CopyOfBuilder) super.conversation(conversation);
    }
    
    @Override
     public CopyOfBuilder isMuted(Boolean isMuted) {
      return (CopyOfBuilder) super.isMuted(isMuted);
    }
    
    @Override
     public CopyOfBuilder mostRecentMessageCreatedAt(Temporal.DateTime mostRecentMessageCreatedAt) {
      return (CopyOfBuilder) super.mostRecentMessageCreatedAt(mostRecentMessageCreatedAt);
    }
    
  }
  
}

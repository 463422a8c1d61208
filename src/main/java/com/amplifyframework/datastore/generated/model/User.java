/*
 * Defines the immutable User record for Amplify DataStore: five scalar fields and three
 * relationship lists, with schema metadata and authorization rules carried in annotations.
 * Instances come only from the private constructor. It is reached through the staged Builder
 * (presenceStatus, then lastConnected, then optional id, name and pictureUrl), through justId, or
 * through copyOfBuilder, which seeds a CopyOfBuilder with the current values. build fills in a
 * random UUID when no id was set. equals, hashCode and toString all use the five scalar fields and
 * ignore the relationship lists.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.AuthStrategy;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelOperation;
import com.amplifyframework.core.model.annotations.AuthRule;
import com.amplifyframework.core.model.annotations.HasMany;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the User type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "Users", authRules = {@AuthRule(allow = AuthStrategy.OWNER, ownerField = "id", identityClaim = "cognito:username", provider = "userPools", operations = {ModelOperation.CREATE, ModelOperation.UPDATE, ModelOperation.DELETE, ModelOperation.READ}), @AuthRule(allow = AuthStrategy.PRIVATE, operations = {ModelOperation.READ}), @AuthRule(allow = AuthStrategy.PRIVATE, operations = {ModelOperation.READ}, provider = "iam")})
public final class User implements Model {
  // Field references named by the model name and schema field name, for building query predicates.
  // They cover only the five scalar fields, none of the three relationship lists.
  public static final QueryField ID = QueryField.field("User", "id");
  public static final QueryField PRESENCE_STATUS = QueryField.field("User", "presenceStatus");
  public static final QueryField LAST_CONNECTED = QueryField.field("User", "lastConnected");
  public static final QueryField NAME = QueryField.field("User", "name");
  public static final QueryField PICTURE_URL = QueryField.field("User", "pictureUrl");
  // The relationship lists are set to null at declaration, and no constructor, builder or factory
  // here assigns them, so instances made through this class return null from these getters. The
  // associatedWith value names the field on the related model that points back to this user.
  @HasMany(associatedWith = "user", type = UserConversation.class)   @ModelField(targetType="UserConversation")
  private final List<UserConversation> conversations = null;
  @HasMany(associatedWith = "inviter", type = MeetingParticipant.class)   @ModelField(targetType="MeetingParticipant", isRequired = true)
  private final List<MeetingParticipant> outgoingMeetings = null;
  @HasMany(associatedWith = "invitee", type = MeetingParticipant.class)   @ModelField(targetType="MeetingParticipant", isRequired = true)
  private final List<MeetingParticipant> incomingMeetings = null;
  // isRequired is schema metadata. At runtime only presenceStatus and lastConnected are checked
  // for null, in the builder, and a null id is replaced in build.
  @ModelField(targetType="ID", isRequired = true) private final String id;
  @ModelField(targetType="String", isRequired = true) private final String presenceStatus;
  @ModelField(targetType="String", isRequired = true) private final String lastConnected;
  @ModelField(targetType="String") private final String name;
  @ModelField(targetType="String") private final String pictureUrl;
  public String getId() {
      return id;
  }
  
  public List<UserConversation> getConversations() {
      return conversations;
  }
  
  public List<MeetingParticipant> getOutgoingMeetings() {
      return outgoingMeetings;
  }
  
  public List<MeetingParticipant> getIncomingMeetings() {
      return incomingMeetings;
  }
  
  public String getPresenceStatus() {
      return presenceStatus;
  }
  
  public String getLastConnected() {
      return lastConnected;
  }
  
  public String getName() {
      return name;
  }
  
  public String getPictureUrl() {
      return pictureUrl;
  }
  
  // The constructor is private and stores its arguments without checks, so the builder methods and
  // justId decide which fields may be null.
  private User(String id, String presenceStatus, String lastConnected, String name, String pictureUrl) {
    this.id = id;
    this.presenceStatus = presenceStatus;
    this.lastConnected = lastConnected;
    this.name = name;
    this.pictureUrl = pictureUrl;
  }
  
  // Two users are equal when they have the same runtime class and each scalar field matches, with
  // null equal to null. The relationship lists take no part in the comparison.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      User user = (User) obj;
      return ObjectsCompat.equals(getId(), user.getId()) &&
              ObjectsCompat.equals(getPresenceStatus(), user.getPresenceStatus()) &&
              ObjectsCompat.equals(getLastConnected(), user.getLastConnected()) &&
              ObjectsCompat.equals(getName(), user.getName()) &&
              ObjectsCompat.equals(getPictureUrl(), user.getPictureUrl());
      }
  }
  
  // The hash is built from the concatenated text of the fields, with null appended as "null". For
  // example, id "u1", presenceStatus "ONLINE", lastConnected "t" and two nulls give
  // "u1ONLINEtnullnull". Equal objects build the same string, so their hashes agree.
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getPresenceStatus())
      .append(getLastConnected())
      .append(getName())
      .append(getPictureUrl())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("User {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("presenceStatus=" + String.valueOf(getPresenceStatus()) + ", ")
      .append("lastConnected=" + String.valueOf(getLastConnected()) + ", ")
      .append("name=" + String.valueOf(getName()) + ", ")
      .append("pictureUrl=" + String.valueOf(getPictureUrl()))
      .append("}")
      .toString();
  }
  
  // Returning the Builder typed as its first step makes the compiler require presenceStatus and
  // then lastConnected before build or the optional setters can be reached.
  public static PresenceStatusStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static User justId(String id) {
    // This calls the constructor directly, so the builder's null checks are skipped. Because
    // presenceStatus is null here, calling copyOfBuilder on such an instance throws
    // NullPointerException in the CopyOfBuilder constructor.
    return new User(
      id,
      null,
      null,
      null,
      null
    );
  }
  
  // The copy keeps the same id, so build returns a changed version of the same item rather than a
  // new one. CopyOfBuilder is an inner class, so it needs this instance to exist.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      presenceStatus,
      lastConnected,
      name,
      pictureUrl);
  }
  // Each required step returns the type of the next step, which fixes the order in which the
  // required fields are set.
  public interface PresenceStatusStep {
    LastConnectedStep presenceStatus(String presenceStatus);
  }
  

  public interface LastConnectedStep {
    BuildStep lastConnected(String lastConnected);
  }
  

  // The optional setters return BuildStep, so they can be called in any order or repeated, and the
  // last value wins.
  public interface BuildStep {
    User build();
    BuildStep id(String id);
    BuildStep name(String name);
    BuildStep pictureUrl(String pictureUrl);
  }
  

  // One mutable object implements every step, and each setter returns this, so the step types only
  // narrow which calls are visible.
  public static class Builder implements PresenceStatusStep, LastConnectedStep, BuildStep {
    private String id;
    private String presenceStatus;
    private String lastConnected;
    private String name;
    private String pictureUrl;
    @Override
     public User build() {
        // Each build without an explicit id draws a new UUID, so two build calls on the same
        // builder give items with different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new User(
          id,
          presenceStatus,
          lastConnected,
          name,
          pictureUrl);
    }
    
    @Override
     public LastConnectedStep presenceStatus(String presenceStatus) {
        // A null value fails here, with NullPointerException at set time, rather than later in
        // build.
        Objects.requireNonNull(presenceStatus);
        this.presenceStatus = presenceStatus;
        return this;
    }
    
    @Override
     public BuildStep lastConnected(String lastConnected) {
        Objects.requireNonNull(lastConnected);
        this.lastConnected = lastConnected;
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
     public BuildStep pictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }
  }
  


  // The overrides return CopyOfBuilder, so every setter stays callable in any order after the
  // copy. id is not overridden, so calling it returns a plain BuildStep.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String presenceStatus, String lastConnected, String name, String pictureUrl) {
      // The constructor chain has to follow the step types: presenceStatus returns
      // LastConnectedStep, so lastConnected must come next, and only then the BuildStep setters.
      super.id(id);
      super.presenceStatus(presenceStatus)
        .lastConnected(lastConnected)
        .name(name)
        .pictureUrl(pictureUrl);
    }
    
    /**
     * The cast always succeeds because the superclass setter returns this, which is this
     * CopyOfBuilder.
     */
    @Override
     public CopyOfBuilder presenceStatus(String presenceStatus) {
      return (CopyOfBuilder) super.presenceStatus(presenceStatus);
    }
    
    @Override
     public CopyOfBuilder lastConnected(String lastConnected) {
      return (CopyOfBuilder) super.lastConnected(lastConnected);
    }
    
    @Override
     public CopyOfBuilder name(String name) {
      return (CopyOfBuilder) super.name(name);
    }
    
    @Override
     public CopyOfBuilder pictureUrl(String pictureUrl) {
      return (CopyOfBuilder) super.pictureUrl(pictureUrl);
    }
  }
  
}

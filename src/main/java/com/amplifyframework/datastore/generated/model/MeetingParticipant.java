/*
 * Represents a link between two users, the inviter and the invitee, under its own id. The staged
 * builder requires inviter and then invitee before build or id can be called, and it rejects null
 * for both. copyOfBuilder passes an existing instance's values through the same steps. equals,
 * hashCode and toString use all three fields, so their results also depend on how User implements
 * these methods.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.BelongsTo;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the MeetingParticipant type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "MeetingParticipants")
public final class MeetingParticipant implements Model {
  public static final QueryField ID = QueryField.field("MeetingParticipant", "id");
  /**
   * These query fields name the key columns inviterId and inviteeId, which the BelongsTo
   * annotations use as target names; they do not name the User objects.
   */
  public static final QueryField INVITER = QueryField.field("MeetingParticipant", "inviterId");
  public static final QueryField INVITEE = QueryField.field("MeetingParticipant", "inviteeId");
  @ModelField(targetType="ID", isRequired = true) private final String id;
  @BelongsTo(targetName = "inviterId", type = User.class) @ModelField(targetType="User", isRequired = true) private final User inviter;
  @BelongsTo(targetName = "inviteeId", type = User.class) @ModelField(targetType="User", isRequired = true) private final User invitee;
  public String getId() {
      return id;
  }
  
  public User getInviter() {
      return inviter;
  }
  
  public User getInvitee() {
      return invitee;
  }
  
  private MeetingParticipant(String id, User inviter, User invitee) {
    this.id = id;
    this.inviter = inviter;
    this.invitee = invitee;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      MeetingParticipant meetingParticipant = (MeetingParticipant) obj;
      return ObjectsCompat.equals(getId(), meetingParticipant.getId()) &&
              ObjectsCompat.equals(getInviter(), meetingParticipant.getInviter()) &&
              ObjectsCompat.equals(getInvitee(), meetingParticipant.getInvitee());
      }
  }
  
  @Override
   public int hashCode() {
    // Joins the id and the two users' string forms; a null part appears as the word null.
    return new StringBuilder()
      .append(getId())
      .append(getInviter())
      .append(getInvitee())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("MeetingParticipant {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("inviter=" + String.valueOf(getInviter()) + ", ")
      .append("invitee=" + String.valueOf(getInvitee()))
      .append("}")
      .toString();
  }
  
  /**
   * The chain runs inviter, then invitee, then BuildStep. For example,
   * builder().inviter(a).invitee(b).build() gives a participant with a random id.
   */
  public static InviterStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static MeetingParticipant justId(String id) {
    // Both users are null, so copyOfBuilder on this instance throws NullPointerException at the
    // inviter step.
    return new MeetingParticipant(
      id,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      inviter,
      invitee);
  }
  public interface InviterStep {
    InviteeStep inviter(User inviter);
  }
  

  public interface InviteeStep {
    BuildStep invitee(User invitee);
  }
  

  public interface BuildStep {
    MeetingParticipant build();
    BuildStep id(String id);
  }
  

  public static class Builder implements InviterStep, InviteeStep, BuildStep {
    private String id;
    private User inviter;
    private User invitee;
    @Override
     public MeetingParticipant build() {
        // With no id set, a random UUID string is used.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new MeetingParticipant(
          id,
          inviter,
          invitee);
    }
    
    @Override
     public InviteeStep inviter(User inviter) {
        // Throws NullPointerException on null, both for callers and for the values CopyOfBuilder
        // passes in.
        Objects.requireNonNull(inviter);
        this.inviter = inviter;
        return this;
    }
    
    @Override
     public BuildStep invitee(User invitee) {
        Objects.requireNonNull(invitee);
        this.invitee = invitee;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
  }
  


  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, User inviter, User invitee) {
      super.id(id);
      // Passing the copied users through the Builder setters subjects them to the same null checks
      // as new ones.
      super.inviter(inviter)
        .invitee(invitee);
    }
    
    @Override
     public CopyOfBuilder inviter(User inviter) {
      // The narrowed return type keeps chained calls on CopyOfBuilder; the cast holds because
      // Builder.inviter returns this.
      return (CopyOfBuilder) super.inviter(inviter);
    }
    
    @Override
     public CopyOfBuilder invitee(User invitee) {
      return (CopyOfBuilder) super.invitee(invitee);
    }
    
  }
  
}

/*
 * Holds one user's participation in a calendar entry as an immutable model with six stored fields,
 * plus QueryField constants naming those fields for predicates. builder() walks user, status,
 * start and userIdStatus in order, each checked for null, before build(), the optional
 * calendarEntry link and id become available. copyOfBuilder() replays an instance's values through
 * the same setters to build a changed copy that keeps its id. justId() makes an id-only instance
 * with no checks. equals, hashCode and toString all cover the six fields, including the nested
 * CalendarEntry.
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

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the CalendarEntryParticipation type in your schema. */
@Indexes({@Index(name = "byCalendarEntry", fields = {"calendarEntryId"}), @Index(name = "byCalendarEntryAndUser", fields = {"calendarEntryId","userId"}), @Index(name = "byUser", fields = {"userId"}), @Index(name = "byUserAndStatus", fields = {"userId","status"}), @Index(name = "byUserAndStatusSorted", fields = {"userIdStatus","start"})})
@ModelConfig(pluralName = "CalendarEntryParticipations")
public final class CalendarEntryParticipation implements Model {
  public static final QueryField ID = field("CalendarEntryParticipation", "id");
  // The entry and user relations are queried by their key columns calendarEntryId and userId, the
  // targetNames of the @BelongsTo annotations below.
  public static final QueryField CALENDAR_ENTRY = field("CalendarEntryParticipation", "calendarEntryId");
  public static final QueryField USER = field("CalendarEntryParticipation", "userId");
  public static final QueryField STATUS = field("CalendarEntryParticipation", "status");
  public static final QueryField START = field("CalendarEntryParticipation", "start");
  // userIdStatus is the first field of the byUserAndStatusSorted index, with start second; the
  // builder stores whatever string the caller passes and does not build it from user and status.
  public static final QueryField USER_ID_STATUS = field("CalendarEntryParticipation", "userIdStatus");
  private final @ModelField(targetType="ID", isRequired = true) String id;
  // Unlike user, this link is not marked required, so it is set only on BuildStep and may stay
  // null; the object is held here while the stored key is calendarEntryId.
  private final @ModelField(targetType="CalendarEntry") @BelongsTo(targetName = "calendarEntryId", type = CalendarEntry.class) CalendarEntry calendarEntry;
  private final @ModelField(targetType="User", isRequired = true) @BelongsTo(targetName = "userId", type = User.class) User user;
  private final @ModelField(targetType="CalendarEntryParticipationStatus", isRequired = true) CalendarEntryParticipationStatus status;
  private final @ModelField(targetType="AWSDateTime", isRequired = true) Temporal.DateTime start;
  private final @ModelField(targetType="String", isRequired = true) String userIdStatus;
  public String getId() {
      return id;
  }
  
  public CalendarEntry getCalendarEntry() {
      return calendarEntry;
  }
  
  public User getUser() {
      return user;
  }
  
  public CalendarEntryParticipationStatus getStatus() {
      return status;
  }
  
  public Temporal.DateTime getStart() {
      return start;
  }
  
  public String getUserIdStatus() {
      return userIdStatus;
  }
  
  // Stores the arguments unchecked; the null checks live in the builder setters, which justId
  // skips.
  private CalendarEntryParticipation(String id, CalendarEntry calendarEntry, User user, CalendarEntryParticipationStatus status, Temporal.DateTime start, String userIdStatus) {
    this.id = id;
    this.calendarEntry = calendarEntry;
    this.user = user;
    this.status = status;
    this.start = start;
    this.userIdStatus = userIdStatus;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      CalendarEntryParticipation calendarEntryParticipation = (CalendarEntryParticipation) obj;
      // Compares all six fields null-safely; the calendarEntry check runs CalendarEntry.equals,
      // which in turn compares that entry's fifteen stored fields.
      return ObjectsCompat.equals(getId(), calendarEntryParticipation.getId()) &&
              ObjectsCompat.equals(getCalendarEntry(), calendarEntryParticipation.getCalendarEntry()) &&
              ObjectsCompat.equals(getUser(), calendarEntryParticipation.getUser()) &&
              ObjectsCompat.equals(getStatus(), calendarEntryParticipation.getStatus()) &&
              ObjectsCompat.equals(getStart(), calendarEntryParticipation.getStart()) &&
              ObjectsCompat.equals(getUserIdStatus(), calendarEntryParticipation.getUserIdStatus());
      }
   }
   
   @Override
   public int hashCode() {
      // Appends each field's string form, with null as "null", so the nested entry contributes its
      // full toString text, user included, before the combined string is hashed.
      return new StringBuilder()
        .append(getId())
        .append(getCalendarEntry())
        .append(getUser())
        .append(getStatus())
        .append(getStart())
        .append(getUserIdStatus())
        .toString()
        .hashCode();
   }
   
   @Override
   public String toString() {
    // The calendarEntry part prints the whole nested CalendarEntry string, so the output grows
    // with that entry's fields.
    return new StringBuilder()
      .append("CalendarEntryParticipation {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("calendarEntry=" + String.valueOf(getCalendarEntry()) + ", ")
      .append("user=" + String.valueOf(getUser()) + ", ")
      .append("status=" + String.valueOf(getStatus()) + ", ")
      .append("start=" + String.valueOf(getStart()) + ", ")
      .append("userIdStatus=" + String.valueOf(getUserIdStatus()))
      .append("}")
      .toString();
  }
  
  // Returns the builder typed as UserStep; the types then demand status, start and userIdStatus in
  // that order before BuildStep.
  public static UserStep builder() {
      return new Builder();
  }
  
  /**
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static CalendarEntryParticipation justId(String id) {
    // Every other field, required ones included, is null here; calling copyOfBuilder on this
    // instance throws NullPointerException in the user setter.
    return new CalendarEntryParticipation(
      id,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // Passes the current id so the copy's build() keeps it; user, status, start and userIdStatus
    // must be non-null or the copy constructor throws.
    return new CopyOfBuilder(id,
      calendarEntry,
      user,
      status,
      start,
      userIdStatus);
  }
  public interface UserStep {
    StatusStep user(User user);
  }
  

  public interface StatusStep {
    StartStep status(CalendarEntryParticipationStatus status);
  }
  

  public interface StartStep {
    UserIdStatusStep start(Temporal.DateTime start);
  }
  

  public interface UserIdStatusStep {
    BuildStep userIdStatus(String userIdStatus);
  }
  

  // calendarEntry and id are optional and may be set in any order or left unset; build() then
  // stores null for a missing entry.
  public interface BuildStep {
    CalendarEntryParticipation build();
    BuildStep id(String id);
    BuildStep calendarEntry(CalendarEntry calendarEntry);
  }
  

  // A single mutable object serves as every step; setters return this under the next step type,
  // and build() may be called repeatedly.
  public static class Builder implements UserStep, StatusStep, StartStep, UserIdStatusStep, BuildStep {
    private String id;
    private User user;
    private CalendarEntryParticipationStatus status;
    private Temporal.DateTime start;
    private String userIdStatus;
    private CalendarEntry calendarEntry;
    @Override
     public CalendarEntryParticipation build() {
        // Reuses a caller-given id or else generates a random UUID string, so each build() without
        // id(...) yields a distinct id.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new CalendarEntryParticipation(
          id,
          calendarEntry,
          user,
          status,
          start,
          userIdStatus);
    }
    
    @Override
     public UserIdStatusStep start(Temporal.DateTime start) {
        // Required setters reject null with NullPointerException, so the four required fields are
        // set on instances built through the step chain.
        Objects.requireNonNull(start);
        this.start = start;
        return this;
    }
    
    @Override
     public StartStep status(CalendarEntryParticipationStatus status) {
        Objects.requireNonNull(status);
        this.status = status;
        return this;
    }
    
    @Override
     public StatusStep user(User user) {
        Objects.requireNonNull(user);
        this.user = user;
        return this;
    }
    
    @Override
     public BuildStep userIdStatus(String userIdStatus) {
        Objects.requireNonNull(userIdStatus);
        this.userIdStatus = userIdStatus;
        return this;
    }
    
    @Override
     public BuildStep calendarEntry(CalendarEntry calendarEntry) {
        // Accepts null, which leaves the participation without an entry link.
        this.calendarEntry = calendarEntry;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
  }
  

  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, CalendarEntry calendarEntry, User user, CalendarEntryParticipationStatus status, Temporal.DateTime start, String userIdStatus) {
      // The id is copied first so build() keeps the source id instead of drawing a new UUID; the
      // chain then follows the step order and rechecks each required value.
      super.id(id);
      super.user(user)
        .status(status)
        .start(start)
        .userIdStatus(userIdStatus)
        .calendarEntry(calendarEntry);
    }
    
    @Override
     public CopyOfBuilder calendarEntry(CalendarEntry calendarEntry) {
      // The cast holds because the Builder setter returns this; the narrowed type lets any field
      // be changed in any order on a copy.
      return (CopyOfBuilder) super.calendarEntry(calendarEntry);
    }
    
    @Override
     public CopyOfBuilder start(Temporal.DateTime start) {
      return (CopyOfBuilder) super.start(start);
    }
    
    @Override
     public CopyOfBuilder status(CalendarEntryParticipationStatus status) {
      return (CopyOfBuilder) super.status(status);
    }
    
    @Override
     public CopyOfBuilder user(User user) {
      return (CopyOfBuilder) super.user(user);
    }
    
    @Override
     public CopyOfBuilder userIdStatus(String userIdStatus) {
      return (CopyOfBuilder) super.userIdStatus(userIdStatus);
    }
  }
  
}

/*
 * Holds one calendar entry as an immutable model: fifteen stored fields are fixed in the private
 * constructor and read through getters, and the static QueryField constants name the same fields
 * for building query predicates. New instances come from builder(), whose chain of step interfaces
 * forces title, start, end, user, topicName and userPoolName to be set, in that order and
 * non-null, before build() and the optional setters become reachable. copyOfBuilder() feeds an
 * existing instance's values back through the same setters, so a changed copy can be built with
 * the same id. justId() makes an id-only instance without any of those checks. equals, hashCode
 * and toString all walk the same fifteen fields and leave the participants list out.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.BelongsTo;
import com.amplifyframework.core.model.annotations.HasMany;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.Indexes;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the CalendarEntry type in your schema. */
@Indexes({@Index(name = "byUser", fields = {"userId"}), @Index(name = "byOrganization", fields = {"organizationId","start"}), @Index(name = "byOrganizationStatus", fields = {"organizationIdStatus","start"})})
@ModelConfig(pluralName = "CalendarEntries")
public final class CalendarEntry implements Model {
  // Each constant pairs the model name with a stored field name for use in query predicates; the
  // names match the Java fields below except where a relation is stored by its key.
  public static final QueryField ID = field("CalendarEntry", "id");
  public static final QueryField TITLE = field("CalendarEntry", "title");
  public static final QueryField DESCRIPTION = field("CalendarEntry", "description");
  public static final QueryField START = field("CalendarEntry", "start");
  public static final QueryField END = field("CalendarEntry", "end");
  // Predicates on USER address the userId key column, which is the targetName in the @BelongsTo on
  // the user field.
  public static final QueryField USER = field("CalendarEntry", "userId");
  public static final QueryField ORGANIZATION_ID = field("CalendarEntry", "organizationId");
  public static final QueryField STATUS = field("CalendarEntry", "status");
  // organizationIdStatus is the first field of the byOrganizationStatus index, paired there with
  // start; the builder stores whatever string it is given and never derives it from organizationId
  // and status.
  public static final QueryField ORGANIZATION_ID_STATUS = field("CalendarEntry", "organizationIdStatus");
  public static final QueryField TOPIC_NAME = field("CalendarEntry", "topicName");
  public static final QueryField USER_POOL_NAME = field("CalendarEntry", "userPoolName");
  public static final QueryField LOCATION_NAME = field("CalendarEntry", "locationName");
  public static final QueryField LOCATION_ACTION_TYPE = field("CalendarEntry", "locationActionType");
  public static final QueryField LOCATION_ACTION_PARAM = field("CalendarEntry", "locationActionParam");
  public static final QueryField IS_VIRTUAL = field("CalendarEntry", "isVirtual");
  // isRequired marks the fields the schema demands: id, title, start, end, user, topicName,
  // userPoolName and participants. The step builder null-checks all of these except id, which
  // build() fills, and participants, which no builder sets.
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String", isRequired = true) String title;
  private final @ModelField(targetType="String") String description;
  private final @ModelField(targetType="AWSDateTime", isRequired = true) Temporal.DateTime start;
  private final @ModelField(targetType="AWSDateTime", isRequired = true) Temporal.DateTime end;
  // The related User is held as an object while its stored key is userId; equals, hashCode and
  // toString here call into User's own methods for this field.
  private final @ModelField(targetType="User", isRequired = true) @BelongsTo(targetName = "userId", type = User.class) User user;
  private final @ModelField(targetType="String") String organizationId;
  private final @ModelField(targetType="CalendarEntryParticipationStatus") CalendarEntryParticipationStatus status;
  private final @ModelField(targetType="String") String organizationIdStatus;
  private final @ModelField(targetType="String", isRequired = true) String topicName;
  private final @ModelField(targetType="String", isRequired = true) String userPoolName;
  private final @ModelField(targetType="String") String locationName;
  private final @ModelField(targetType="String") String locationActionType;
  private final @ModelField(targetType="String") String locationActionParam;
  private final @ModelField(targetType="Boolean") Boolean isVirtual;
  // This field starts as null and is not a constructor parameter, so it stays null on every
  // instance this class creates; equals, hashCode, toString and both builders leave it out.
  private final @ModelField(targetType="CalendarEntryParticipation", isRequired = true) @HasMany(associatedWith = "calendarEntry", type = CalendarEntryParticipation.class) List<CalendarEntryParticipation> participants = null;
  public String getId() {
      return id;
  }
  
  public String getTitle() {
      return title;
  }
  
  public String getDescription() {
      return description;
  }
  
  public Temporal.DateTime getStart() {
      return start;
  }
  
  public Temporal.DateTime getEnd() {
      return end;
  }
  
  public User getUser() {
      return user;
  }
  
  public String getOrganizationId() {
      return organizationId;
  }
  
  public CalendarEntryParticipationStatus getStatus() {
      return status;
  }
  
  public String getOrganizationIdStatus() {
      return organizationIdStatus;
  }
  
  public String getTopicName() {
      return topicName;
  }
  
  public String getUserPoolName() {
      return userPoolName;
  }
  
  public String getLocationName() {
      return locationName;
  }
  
  public String getLocationActionType() {
      return locationActionType;
  }
  
  public String getLocationActionParam() {
      return locationActionParam;
  }
  
  public Boolean getIsVirtual() {
      return isVirtual;
  }
  
  public List<CalendarEntryParticipation> getParticipants() {
      return participants;
  }
  
  // Private, so instances come only from the builders and justId; it stores the arguments as given
  // with no null checks, which is why justId can leave required fields null.
  private CalendarEntry(String id, String title, String description, Temporal.DateTime start, Temporal.DateTime end, User user, String organizationId, CalendarEntryParticipationStatus status, String organizationIdStatus, String topicName, String userPoolName, String locationName, String locationActionType, String locationActionParam, Boolean isVirtual) {
    this.id = id;
    this.title = title;
    this.description = description;
    this.start = start;
    this.end = end;
    this.user = user;
    this.organizationId = organizationId;
    this.status = status;
    this.organizationIdStatus = organizationIdStatus;
    this.topicName = topicName;
    this.userPoolName = userPoolName;
    this.locationName = locationName;
    this.locationActionType = locationActionType;
    this.locationActionParam = locationActionParam;
    this.isVirtual = isVirtual;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      CalendarEntry calendarEntry = (CalendarEntry) obj;
      // Two entries are equal only when they are the same class and every one of the fifteen
      // stored fields matches under null-aware ObjectsCompat.equals; the user comparison defers to
      // User.equals.
      return ObjectsCompat.equals(getId(), calendarEntry.getId()) &&
              ObjectsCompat.equals(getTitle(), calendarEntry.getTitle()) &&
              ObjectsCompat.equals(getDescription(), calendarEntry.getDescription()) &&
              ObjectsCompat.equals(getStart(), calendarEntry.getStart()) &&
              ObjectsCompat.equals(getEnd(), calendarEntry.getEnd()) &&
              ObjectsCompat.equals(getUser(), calendarEntry.getUser()) &&
              ObjectsCompat.equals(getOrganizationId(), calendarEntry.getOrganizationId()) &&
              ObjectsCompat.equals(getStatus(), calendarEntry.getStatus()) &&
              ObjectsCompat.equals(getOrganizationIdStatus(), calendarEntry.getOrganizationIdStatus()) &&
              ObjectsCompat.equals(getTopicName(), calendarEntry.getTopicName()) &&
              ObjectsCompat.equals(getUserPoolName(), calendarEntry.getUserPoolName()) &&
              ObjectsCompat.equals(getLocationName(), calendarEntry.getLocationName()) &&
              ObjectsCompat.equals(getLocationActionType(), calendarEntry.getLocationActionType()) &&
              ObjectsCompat.equals(getLocationActionParam(), calendarEntry.getLocationActionParam()) &&
              ObjectsCompat.equals(getIsVirtual(), calendarEntry.getIsVirtual());
      }
   }
   
   @Override
   public int hashCode() {
      // Builds one string from the fields' string forms, with null written as "null", and hashes
      // it. No separators are added, so title "ab" with description "c" and title "a" with
      // description "bc" give the same string, and so the same hash, when the other fields match.
      return new StringBuilder()
        .append(getId())
        .append(getTitle())
        .append(getDescription())
        .append(getStart())
        .append(getEnd())
        .append(getUser())
        .append(getOrganizationId())
        .append(getStatus())
        .append(getOrganizationIdStatus())
        .append(getTopicName())
        .append(getUserPoolName())
        .append(getLocationName())
        .append(getLocationActionType())
        .append(getLocationActionParam())
        .append(getIsVirtual())
        .toString()
        .hashCode();
   }
   
   @Override
   public String toString() {
    // Renders each stored field through String.valueOf, so null fields print as null and the user
    // field expands to User's own toString.
    return new StringBuilder()
      .append("CalendarEntry {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("title=" + String.valueOf(getTitle()) + ", ")
      .append("description=" + String.valueOf(getDescription()) + ", ")
      .append("start=" + String.valueOf(getStart()) + ", ")
      .append("end=" + String.valueOf(getEnd()) + ", ")
      .append("user=" + String.valueOf(getUser()) + ", ")
      .append("organizationId=" + String.valueOf(getOrganizationId()) + ", ")
      .append("status=" + String.valueOf(getStatus()) + ", ")
      .append("organizationIdStatus=" + String.valueOf(getOrganizationIdStatus()) + ", ")
      .append("topicName=" + String.valueOf(getTopicName()) + ", ")
      .append("userPoolName=" + String.valueOf(getUserPoolName()) + ", ")
      .append("locationName=" + String.valueOf(getLocationName()) + ", ")
      .append("locationActionType=" + String.valueOf(getLocationActionType()) + ", ")
      .append("locationActionParam=" + String.valueOf(getLocationActionParam()) + ", ")
      .append("isVirtual=" + String.valueOf(getIsVirtual()))
      .append("}")
      .toString();
  }
  
  // Returns the builder typed as TitleStep, so title must be called first; each required setter
  // returns the next step until userPoolName yields BuildStep.
  public static TitleStep builder() {
      return new Builder();
  }
  
  /**
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static CalendarEntry justId(String id) {
    // Bypasses the builder, so required fields such as title and start are null here. Calling
    // copyOfBuilder on such an instance throws NullPointerException, because the copy constructor
    // passes the nulls through the checked setters.
    return new CalendarEntry(
      id,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // Passes the current values, id included, into CopyOfBuilder so a build() on it keeps the same
    // id; title, start, end, user, topicName and userPoolName must be non-null or the copy
    // constructor throws.
    return new CopyOfBuilder(id,
      title,
      description,
      start,
      end,
      user,
      organizationId,
      status,
      organizationIdStatus,
      topicName,
      userPoolName,
      locationName,
      locationActionType,
      locationActionParam,
      isVirtual);
  }
  // Each of the six step interfaces exposes one required setter whose return type is the next
  // step, which fixes the order title, start, end, user, topicName, userPoolName.
  public interface TitleStep {
    StartStep title(String title);
  }
  

  public interface StartStep {
    EndStep start(Temporal.DateTime start);
  }
  

  public interface EndStep {
    UserStep end(Temporal.DateTime end);
  }
  

  public interface UserStep {
    TopicNameStep user(User user);
  }
  

  public interface TopicNameStep {
    UserPoolNameStep topicName(String topicName);
  }
  

  public interface UserPoolNameStep {
    BuildStep userPoolName(String userPoolName);
  }
  

  // Reached only after all required values are set. From here the optional fields and id may be
  // set in any order and repeated, with the last call winning, before build().
  public interface BuildStep {
    CalendarEntry build();
    BuildStep id(String id);
    BuildStep description(String description);
    BuildStep organizationId(String organizationId);
    BuildStep status(CalendarEntryParticipationStatus status);
    BuildStep organizationIdStatus(String organizationIdStatus);
    BuildStep locationName(String locationName);
    BuildStep locationActionType(String locationActionType);
    BuildStep locationActionParam(String locationActionParam);
    BuildStep isVirtual(Boolean isVirtual);
  }
  

  // One mutable object implements every step, so each setter returns this typed as the next step;
  // the fields keep whatever was last set, and build() can be called more than once.
  public static class Builder implements TitleStep, StartStep, EndStep, UserStep, TopicNameStep, UserPoolNameStep, BuildStep {
    private String id;
    private String title;
    private Temporal.DateTime start;
    private Temporal.DateTime end;
    private User user;
    private String topicName;
    private String userPoolName;
    private String description;
    private String organizationId;
    private CalendarEntryParticipationStatus status;
    private String organizationIdStatus;
    private String locationName;
    private String locationActionType;
    private String locationActionParam;
    private Boolean isVirtual;
    @Override
     public CalendarEntry build() {
        // Keeps a caller-given id, otherwise makes a random UUID string. Without id(...), every
        // build() call yields a new id, so two builds from the same builder give two entries that
        // are not equal.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new CalendarEntry(
          id,
          title,
          description,
          start,
          end,
          user,
          organizationId,
          status,
          organizationIdStatus,
          topicName,
          userPoolName,
          locationName,
          locationActionType,
          locationActionParam,
          isVirtual);
    }
    
    @Override
     public UserStep end(Temporal.DateTime end) {
        // Required setters fail fast with NullPointerException on null, so an entry reached
        // through the step chain has title, start, end, user, topicName and userPoolName set.
        Objects.requireNonNull(end);
        this.end = end;
        return this;
    }
    
    @Override
     public EndStep start(Temporal.DateTime start) {
        Objects.requireNonNull(start);
        this.start = start;
        return this;
    }
    
    @Override
     public StartStep title(String title) {
        Objects.requireNonNull(title);
        this.title = title;
        return this;
    }
    
    @Override
     public UserPoolNameStep topicName(String topicName) {
        Objects.requireNonNull(topicName);
        this.topicName = topicName;
        return this;
    }
    
    @Override
     public TopicNameStep user(User user) {
        Objects.requireNonNull(user);
        this.user = user;
        return this;
    }
    
    @Override
     public BuildStep userPoolName(String userPoolName) {
        Objects.requireNonNull(userPoolName);
        this.userPoolName = userPoolName;
        return this;
    }
    
    @Override
     public BuildStep description(String description) {
        // Optional setters accept null, which clears any value set earlier.
        this.description = description;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        // A null id is accepted and makes build() generate a fresh UUID.
        this.id = id;
        return this;
    }
    
    @Override
     public BuildStep isVirtual(Boolean isVirtual) {
        this.isVirtual = isVirtual;
        return this;
    }
    
    @Override
     public BuildStep locationActionParam(String locationActionParam) {
        this.locationActionParam = locationActionParam;
        return this;
    }
    
    @Override
     public BuildStep locationActionType(String locationActionType) {
        this.locationActionType = locationActionType;
        return this;
    }
    
    @Override
     public BuildStep locationName(String locationName) {
        this.locationName = locationName;
        return this;
    }
    
    @Override
     public BuildStep organizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }
    
    @Override
     public BuildStep organizationIdStatus(String organizationIdStatus) {
        this.organizationIdStatus = organizationIdStatus;
        return this;
    }
    
    @Override
     public BuildStep status(CalendarEntryParticipationStatus status) {
        this.status = status;
        return this;
    }
  }
  

  // The constructor is private, so in this class only copyOfBuilder creates one, on an existing
  // entry. The overrides narrow the return type to CopyOfBuilder, so a caller can change any
  // field, required ones included, in any order before build().
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String title, String description, Temporal.DateTime start, Temporal.DateTime end, User user, String organizationId, CalendarEntryParticipationStatus status, String organizationIdStatus, String topicName, String userPoolName, String locationName, String locationActionType, String locationActionParam, Boolean isVirtual) {
      // The id is set first and on its own, so the copy keeps the source id and build() does not
      // draw a new UUID.
      super.id(id);
      // The chain must follow the step types, title through userPoolName, before the optional
      // setters; each required value passes through requireNonNull, so a null in any of them
      // throws here.
      super.title(title)
        .start(start)
        .end(end)
        .user(user)
        .topicName(topicName)
        .userPoolName(userPoolName)
        .description(description)
        .organizationId(organizationId)
        .status(status)
        .organizationIdStatus(organizationIdStatus)
        .locationName(locationName)
        .locationActionType(locationActionType)
        .locationActionParam(locationActionParam)
        .isVirtual(isVirtual);
    }
    
    @Override
     public CopyOfBuilder description(String description) {
      // The cast holds because each Builder setter returns this, which here is this CopyOfBuilder.
      return (CopyOfBuilder) super.description(description);
    }
    
    @Override
     public CopyOfBuilder end(Temporal.DateTime end) {
      // Still null-checks through the Builder setter, so setting a required field to null on a
      // copy throws.
      return (CopyOfBuilder) super.end(end);
    }
    
    @Override
     public CopyOfBuilder isVirtual(Boolean isVirtual) {
      return (CopyOfBuilder) super.isVirtual(isVirtual);
    }
    
    @Override
     public CopyOfBuilder locationActionParam(String locationActionParam) {
      return (CopyOfBuilder) super.locationActionParam(locationActionParam);
    }
    
    @Override
     public CopyOfBuilder locationActionType(String locationActionType) {
      return (CopyOfBuilder) super.locationActionType(locationActionType);
    }
    
    @Override
     public CopyOfBuilder locationName(String locationName) {
      return (CopyOfBuilder) super.locationName(locationName);
    }
    
    @Override
     public CopyOfBuilder organizationId(String organizationId) {
      return (CopyOfBuilder) super.organizationId(organizationId);
    }
    
    @Override
     public CopyOfBuilder organizationIdStatus(String organizationIdStatus) {
      return (CopyOfBuilder) super.organizationIdStatus(organizationIdStatus);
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
     public CopyOfBuilder title(String title) {
      return (CopyOfBuilder) super.title(title);
    }
    
    @Override
     public CopyOfBuilder topicName(String topicName) {
      return (CopyOfBuilder) super.topicName(topicName);
    }
    
    @Override
     public CopyOfBuilder user(User user) {
      return (CopyOfBuilder) super.user(user);
    }
    
    @Override
     public CopyOfBuilder userPoolName(String userPoolName) {
      return (CopyOfBuilder) super.userPoolName(userPoolName);
    }
  }
  
}

/*
 * Defines the immutable UserAction record for Amplify DataStore, with twelve fields, three
 * secondary indexes and owner rules keyed on userId. It holds the related User object, and that
 * User is part of its equality, hash and text form. A staged Builder requires user, sotName,
 * actionType, param, startTime and topic in that order, and null-checks each one. It then allows
 * optional id, endTime, duration, source, userType and countryCode before build, which generates a
 * UUID when no id is set. copyOfBuilder replays every current value through the same setters to
 * make a changed copy with the same id.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.AuthStrategy;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelOperation;
import com.amplifyframework.core.model.annotations.AuthRule;
import com.amplifyframework.core.model.annotations.BelongsTo;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.Indexes;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;

import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the UserAction type in your schema. */
@SuppressWarnings("all")
@Indexes({
// Three named indexes over pairs of schema fields: param with startTime, actionType with duration,
// and actionType with startTime. The names in each pair must match the field names used by the
// QueryField constants.
@Index(name = "byRoom", fields = {"param","startTime"}),
@Index(name = "byActionType", fields = {"actionType","duration"}),
@Index(name = "byActionTypeAndStartTime", fields = {"actionType","startTime"})})
@ModelConfig(pluralName = "UserActions", authRules = {@AuthRule(allow = AuthStrategy.OWNER, ownerField = "userId", identityClaim = "cognito:username", provider = "userPools", operations = {ModelOperation.CREATE, ModelOperation.UPDATE, ModelOperation.DELETE, ModelOperation.READ}), @AuthRule(allow = AuthStrategy.PRIVATE, operations = {ModelOperation.READ})})
public final class UserAction implements Model {
  // USER refers to the stored column "userId", not to "user". This matches the BelongsTo
  // targetName and the ownerField of the owner auth rule.
  public static final QueryField ID = QueryField.field("UserAction", "id");
  public static final QueryField USER = QueryField.field("UserAction", "userId");
  public static final QueryField SOT_NAME = QueryField.field("UserAction", "sotName");
  public static final QueryField ACTION_TYPE = QueryField.field("UserAction", "actionType");
  public static final QueryField PARAM = QueryField.field("UserAction", "param");
  public static final QueryField START_TIME = QueryField.field("UserAction", "startTime");
  public static final QueryField END_TIME = QueryField.field("UserAction", "endTime");
  public static final QueryField DURATION = QueryField.field("UserAction", "duration");
  public static final QueryField SOURCE = QueryField.field("UserAction", "source");
  public static final QueryField TOPIC = QueryField.field("UserAction", "topic");
  public static final QueryField USER_TYPE = QueryField.field("UserAction", "userType");
  public static final QueryField COUNTRY_CODE = QueryField.field("UserAction", "countryCode");
  @ModelField(targetType="ID", isRequired = true) private final String id;
  // The whole User object is held here, while the relationship is stored under userId. equals,
  // hashCode and toString of this class include the nested user.
  @BelongsTo(targetName = "userId", type = User.class) @ModelField(targetType="User", isRequired = true) private final User user;
  @ModelField(targetType="String", isRequired = true) private final String sotName;
  @ModelField(targetType="UserActionType", isRequired = true) private final UserActionType actionType;
  @ModelField(targetType="String", isRequired = true) private final String param;
  @ModelField(targetType="String", isRequired = true) private final String startTime;
  @ModelField(targetType="String") private final String endTime;
  // duration is a boxed Integer, so null (unset) is distinct from 0. No range is checked anywhere
  // here.
  @ModelField(targetType="Int") private final Integer duration;
  @ModelField(targetType="String") private final String source;
  @ModelField(targetType="String", isRequired = true) private final String topic;
  @ModelField(targetType="String") private final String userType;
  @ModelField(targetType="String") private final String countryCode;
  public String getId() {
      return id;
  }
  
  public User getUser() {
      return user;
  }
  
  public String getSotName() {
      return sotName;
  }
  
  public UserActionType getActionType() {
      return actionType;
  }
  
  public String getParam() {
      return param;
  }
  
  public String getStartTime() {
      return startTime;
  }
  
  public String getEndTime() {
      return endTime;
  }
  
  public Integer getDuration() {
      return duration;
  }
  
  public String getSource() {
      return source;
  }
  
  public String getTopic() {
      return topic;
  }
  
  public String getUserType() {
      return userType;
  }
  
  public String getCountryCode() {
      return countryCode;
  }
  
  // The private constructor stores its arguments without checks. Only the builder setters enforce
  // non-null.
  private UserAction(String id, User user, String sotName, UserActionType actionType, String param, String startTime, String endTime, Integer duration, String source, String topic, String userType, String countryCode) {
    this.id = id;
    this.user = user;
    this.sotName = sotName;
    this.actionType = actionType;
    this.param = param;
    this.startTime = startTime;
    this.endTime = endTime;
    this.duration = duration;
    this.source = source;
    this.topic = topic;
    this.userType = userType;
    this.countryCode = countryCode;
  }
  
  // Each of the twelve fields is compared with null-tolerant equality. user is compared through
  // User.equals, which matches on the user's five scalar fields.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserAction userAction = (UserAction) obj;
      return ObjectsCompat.equals(getId(), userAction.getId()) &&
              ObjectsCompat.equals(getUser(), userAction.getUser()) &&
              ObjectsCompat.equals(getSotName(), userAction.getSotName()) &&
              ObjectsCompat.equals(getActionType(), userAction.getActionType()) &&
              ObjectsCompat.equals(getParam(), userAction.getParam()) &&
              ObjectsCompat.equals(getStartTime(), userAction.getStartTime()) &&
              ObjectsCompat.equals(getEndTime(), userAction.getEndTime()) &&
              ObjectsCompat.equals(getDuration(), userAction.getDuration()) &&
              ObjectsCompat.equals(getSource(), userAction.getSource()) &&
              ObjectsCompat.equals(getTopic(), userAction.getTopic()) &&
              ObjectsCompat.equals(getUserType(), userAction.getUserType()) &&
              ObjectsCompat.equals(getCountryCode(), userAction.getCountryCode());
      }
  }
  
  // append(getUser()) inserts the user's toString text, for example "User {id=u1,
  // presenceStatus=...}", so the hash depends on all of the user's scalar fields, and equal users
  // contribute the same text.
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getUser())
      .append(getSotName())
      .append(getActionType())
      .append(getParam())
      .append(getStartTime())
      .append(getEndTime())
      .append(getDuration())
      .append(getSource())
      .append(getTopic())
      .append(getUserType())
      .append(getCountryCode())
      .toString()
      .hashCode();
  }
  
  // The user is printed through User.toString, so the output nests a "User {...}" block inside
  // this one.
  @Override
   public String toString() {
    return new StringBuilder()
      .append("UserAction {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("user=" + String.valueOf(getUser()) + ", ")
      .append("sotName=" + String.valueOf(getSotName()) + ", ")
      .append("actionType=" + String.valueOf(getActionType()) + ", ")
      .append("param=" + String.valueOf(getParam()) + ", ")
      .append("startTime=" + String.valueOf(getStartTime()) + ", ")
      .append("endTime=" + String.valueOf(getEndTime()) + ", ")
      .append("duration=" + String.valueOf(getDuration()) + ", ")
      .append("source=" + String.valueOf(getSource()) + ", ")
      .append("topic=" + String.valueOf(getTopic()) + ", ")
      .append("userType=" + String.valueOf(getUserType()) + ", ")
      .append("countryCode=" + String.valueOf(getCountryCode()))
      .append("}")
      .toString();
  }
  
  // The returned first step starts the required chain: user, sotName, actionType, param,
  // startTime, topic.
  public static UserStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static UserAction justId(String id) {
    // This skips every builder check, so user, actionType and all the other required fields are
    // null. copyOfBuilder on such an instance throws NullPointerException at the user setter.
    return new UserAction(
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
      null
    );
  }
  
  // Every current field, including id, is passed on, so the copy built from it represents the same
  // item.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      user,
      sotName,
      actionType,
      param,
      startTime,
      endTime,
      duration,
      source,
      topic,
      userType,
      countryCode);
  }
  // Each required step interface exposes one setter that returns the next step. TopicStep is last
  // and leads to BuildStep.
  public interface UserStep {
    SotNameStep user(User user);
  }
  

  public interface SotNameStep {
    ActionTypeStep sotName(String sotName);
  }
  

  public interface ActionTypeStep {
    ParamStep actionType(UserActionType actionType);
  }
  

  public interface ParamStep {
    StartTimeStep param(String param);
  }
  

  public interface StartTimeStep {
    TopicStep startTime(String startTime);
  }
  

  public interface TopicStep {
    BuildStep topic(String topic);
  }
  

  // Setters on BuildStep accept null and can be called in any order and any number of times before
  // build.
  public interface BuildStep {
    UserAction build();
    BuildStep id(String id);
    BuildStep endTime(String endTime);
    BuildStep duration(Integer duration);
    BuildStep source(String source);
    BuildStep userType(String userType);
    BuildStep countryCode(String countryCode);
  }
  

  // One mutable object serves as every step, and each setter returns this.
  public static class Builder implements UserStep, SotNameStep, ActionTypeStep, ParamStep, StartTimeStep, TopicStep, BuildStep {
    private String id;
    private User user;
    private String sotName;
    private UserActionType actionType;
    private String param;
    private String startTime;
    private String endTime;
    private Integer duration;
    private String source;
    private String topic;
    private String userType;
    private String countryCode;
    @Override
     public UserAction build() {
        // A missing id is replaced by a new random UUID on each build call, so reusing a builder
        // without setting id gives distinct ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new UserAction(
          id,
          user,
          sotName,
          actionType,
          param,
          startTime,
          endTime,
          duration,
          source,
          topic,
          userType,
          countryCode);
    }
    
    @Override
     public SotNameStep user(User user) {
        // Null is rejected with NullPointerException when the value is set. This applies to each
        // of the six required fields.
        Objects.requireNonNull(user);
        this.user = user;
        return this;
    }
    
    @Override
     public ActionTypeStep sotName(String sotName) {
        Objects.requireNonNull(sotName);
        this.sotName = sotName;
        return this;
    }
    
    @Override
     public ParamStep actionType(UserActionType actionType) {
        Objects.requireNonNull(actionType);
        this.actionType = actionType;
        return this;
    }
    
    @Override
     public StartTimeStep param(String param) {
        Objects.requireNonNull(param);
        this.param = param;
        return this;
    }
    
    @Override
     public TopicStep startTime(String startTime) {
        Objects.requireNonNull(startTime);
        this.startTime = startTime;
        return this;
    }
    
    @Override
     public BuildStep topic(String topic) {
        Objects.requireNonNull(topic);
        this.topic = topic;
        return this;
    }
    
    /**
     * No null check here, because a null id just makes build generate one.
     */
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
    @Override
     public BuildStep endTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
    
    @Override
     public BuildStep duration(Integer duration) {
        this.duration = duration;
        return this;
    }
    
    @Override
     public BuildStep source(String source) {
        this.source = source;
        return this;
    }
    
    @Override
     public BuildStep userType(String userType) {
        this.userType = userType;
        return this;
    }
    
    @Override
     public BuildStep countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }
  }
  


  // Its covariant overrides keep every setter available in any order while editing a copy. id is
  // not overridden and returns BuildStep.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, User user, String sotName, UserActionType actionType, String param, String startTime, String endTime, Integer duration, String source, String topic, String userType, String countryCode) {
      // topic must be set before endTime and the other optional setters, because startTime returns
      // TopicStep and those setters exist only on BuildStep.
      super.id(id);
      super.user(user)
        .sotName(sotName)
        .actionType(actionType)
        .param(param)
        .startTime(startTime)
        .topic(topic)
        .endTime(endTime)
        .duration(duration)
        .source(source)
        .userType(userType)
        .countryCode(countryCode);
    }
    
    /**
     * The cast holds because the superclass setter returns this.
     */
    @Override
     public CopyOfBuilder user(User user) {
      return (CopyOfBuilder) super.user(user);
    }
    
    @Override
     public CopyOfBuilder sotName(String sotName) {
      return (CopyOfBuilder) super.sotName(sotName);
    }
    
    @Override
     public CopyOfBuilder actionType(UserActionType actionType) {
      return (CopyOfBuilder) super.actionType(actionType);
    }
    
    @Override
     public CopyOfBuilder param(String param) {
      return (CopyOfBuilder) super.param(param);
    }
    
    @Override
     public CopyOfBuilder startTime(String startTime) {
      return (CopyOfBuilder) super.startTime(startTime);
    }
    
    @Override
     public CopyOfBuilder topic(String topic) {
      return (CopyOfBuilder) super.topic(topic);
    }
    
    @Override
     public CopyOfBuilder endTime(String endTime) {
      return (CopyOfBuilder) super.endTime(endTime);
    }
    
    @Override
     public CopyOfBuilder duration(Integer duration) {
      return (CopyOfBuilder) super.duration(duration);
    }
    
    @Override
     public CopyOfBuilder source(String source) {
      return (CopyOfBuilder) super.source(source);
    }
    
    @Override
     public CopyOfBuilder userType(String userType) {
      return (CopyOfBuilder) super.userType(userType);
    }
    
    @Override
     public CopyOfBuilder countryCode(String countryCode) {
      return (CopyOfBuilder) super.countryCode(countryCode);
    }
  }
  
}

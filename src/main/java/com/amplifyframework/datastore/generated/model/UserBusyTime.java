/*
 * Holds one busy interval, a user id with start and end date-times, as an immutable value that is
 * not a DataStore Model and has no id. A staged Builder requires userId, then start, then end,
 * each non-null, and build copies them into the private constructor. copyOfBuilder replays the
 * current values through the same checked setters, and equals and hashCode use all three fields.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;

/** This is an auto generated class representing the UserBusyTime type in your schema. */
@SuppressWarnings("all")
public final class UserBusyTime {
  /**
   * None of the three fields is optional. The builder rejects null for each one.
   */
  private final String userId;
  private final Temporal.DateTime start;
  private final Temporal.DateTime end;
  public String getUserId() {
      return userId;
  }
  
  public Temporal.DateTime getStart() {
      return start;
  }
  
  public Temporal.DateTime getEnd() {
      return end;
  }
  
  private UserBusyTime(String userId, Temporal.DateTime start, Temporal.DateTime end) {
    this.userId = userId;
    this.start = start;
    this.end = end;
  }
  
  /**
   * Equal when userId, start and end all match through their own equals methods.
   */
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserBusyTime userBusyTime = (UserBusyTime) obj;
      return ObjectsCompat.equals(getUserId(), userBusyTime.getUserId()) &&
              ObjectsCompat.equals(getStart(), userBusyTime.getStart()) &&
              ObjectsCompat.equals(getEnd(), userBusyTime.getEnd());
      }
  }
  
  @Override
   public int hashCode() {
    // Equal objects concatenate to the same text, so their hashes agree.
    return new StringBuilder()
      .append(getUserId())
      .append(getStart())
      .append(getEnd())
      .toString()
      .hashCode();
  }
  
  /**
   * The first step is userId, and build is reachable only after start and end.
   */
  public static UserIdStep builder() {
      return new Builder();
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(userId,
      start,
      end);
  }
  public interface UserIdStep {
    StartStep userId(String userId);
  }
  

  public interface StartStep {
    EndStep start(Temporal.DateTime start);
  }
  

  public interface EndStep {
    BuildStep end(Temporal.DateTime end);
  }
  

  /**
   * BuildStep offers only build, because there are no optional fields and no id to generate.
   */
  public interface BuildStep {
    UserBusyTime build();
  }
  

  public static class Builder implements UserIdStep, StartStep, EndStep, BuildStep {
    private String userId;
    private Temporal.DateTime start;
    private Temporal.DateTime end;
    /**
     * build copies the three values as given and does not compare start with end.
     */
    @Override
     public UserBusyTime build() {
        
        return new UserBusyTime(
          userId,
          start,
          end);
    }
    
    @Override
     public StartStep userId(String userId) {
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public EndStep start(Temporal.DateTime start) {
        Objects.requireNonNull(start);
        this.start = start;
        return this;
    }
    
    @Override
     public BuildStep end(Temporal.DateTime end) {
        Objects.requireNonNull(end);
        this.end = end;
        return this;
    }
  }
  


  public final class CopyOfBuilder extends Builder {
    /**
     * Replaying the values through the checked setters means each of the three source fields must
     * be non-null, which holds for instances made by build.
     */
    private CopyOfBuilder(String userId, Temporal.DateTime start, Temporal.DateTime end) {
      super.userId(userId)
        .start(start)
        .end(end);
    }
    
    /**
     * The cast holds because the superclass setter returns this.
     */
    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder start(Temporal.DateTime start) {
      return (CopyOfBuilder) super.start(start);
    }
    
    @Override
     public CopyOfBuilder end(Temporal.DateTime end) {
      return (CopyOfBuilder) super.end(end);
    }
  }
  
  
}

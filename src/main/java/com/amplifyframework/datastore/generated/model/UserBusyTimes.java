/*
 * Holds one page of UserBusyTime results as a list of items and a nextToken, as an immutable value
 * that is not a DataStore Model. Its builder has no required steps: items and nextToken are both
 * optional, unchecked, and may be set in any order before build. copyOfBuilder seeds a
 * CopyOfBuilder with the current values, and equals and hashCode use both fields.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import java.util.List;

/** This is an auto generated class representing the UserBusyTimes type in your schema. */
@SuppressWarnings("all")
public final class UserBusyTimes {
  /**
   * items is kept as the reference passed to the builder, and nextToken may be null.
   */
  private final List<UserBusyTime> items;
  private final String nextToken;
  public List<UserBusyTime> getItems() {
      return items;
  }
  
  public String getNextToken() {
      return nextToken;
  }
  
  private UserBusyTimes(List<UserBusyTime> items, String nextToken) {
    this.items = items;
    this.nextToken = nextToken;
  }
  
  /**
   * Lists are compared with List.equals, which matches elements in order.
   */
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserBusyTimes userBusyTimes = (UserBusyTimes) obj;
      return ObjectsCompat.equals(getItems(), userBusyTimes.getItems()) &&
              ObjectsCompat.equals(getNextToken(), userBusyTimes.getNextToken());
      }
  }
  
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getItems())
      .append(getNextToken())
      .toString()
      .hashCode();
  }
  
  /**
   * The builder returns BuildStep directly, so build can be called with nothing set, giving null
   * items and a null nextToken.
   */
  public static BuildStep builder() {
      return new Builder();
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(items,
      nextToken);
  }
  public interface BuildStep {
    UserBusyTimes build();
    BuildStep items(List<UserBusyTime> items);
    BuildStep nextToken(String nextToken);
  }
  

  public static class Builder implements BuildStep {
    private List<UserBusyTime> items;
    private String nextToken;
    @Override
     public UserBusyTimes build() {
        
        return new UserBusyTimes(
          items,
          nextToken);
    }
    
    /**
     * The builder stores the list it is given, so the built object holds that same list reference.
     */
    @Override
     public BuildStep items(List<UserBusyTime> items) {
        this.items = items;
        return this;
    }
    
    @Override
     public BuildStep nextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }
  }
  


  public final class CopyOfBuilder extends Builder {
    /**
     * No setter here checks for null, so a page with null items or a null nextToken copies without
     * error.
     */
    private CopyOfBuilder(List<UserBusyTime> items, String nextToken) {
      super.items(items)
        .nextToken(nextToken);
    }
    
    @Override
     public CopyOfBuilder items(List<UserBusyTime> items) {
      return (CopyOfBuilder) super.items(items);
    }
    
    @Override
     public CopyOfBuilder nextToken(String nextToken) {
      return (CopyOfBuilder) super.nextToken(nextToken);
    }
  }
  
  
}

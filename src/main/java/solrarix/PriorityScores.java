/*
 * Maps a priority key to a score: "required" gives 100, "high" gives 50, and any other key gives
 * 0.
 */
package solrarix;

public final class PriorityScores {
  public final static double priorityValue(final String key){
    switch (key) {
      case "required":
        return 100;
      case "high":
        return 50;
      default:
      case "low":
        return 0;
    }
  }
}

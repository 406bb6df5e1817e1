/*
 * Holds the arguments that the team screen receives: a required `teamId` and `teamName` and a
 * nullable `teamDescription`. `fromBundle` reads and checks them, and `toBundle` writes them under
 * the same keys that `BrowseFragmentDirections` uses, so the two match. `Builder` takes the three
 * values or copies an existing instance. Its setters reject null for the two required values, and
 * `build` passes its map to a private constructor that copies it.
 */
package com.norbenix.figma.tabs.browse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TeamFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to string value; filled only by `fromBundle` or by the copy in the
   * map constructor.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty constructor for `fromBundle`, which puts each entry itself after checking it.
   */
  private TeamFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TeamFragmentArgs(HashMap argumentsMap) {
    // `putAll` copies the builder's entries, so later builder setters do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TeamFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TeamFragmentArgs __result = new TeamFragmentArgs();
    // Attaches this class's loader to the bundle before it is read.
    bundle.setClassLoader(TeamFragmentArgs.class.getClassLoader());
    // Checks the keys in order `teamId`, `teamName`, `teamDescription`; the first absent key or
    // rejected null throws `IllegalArgumentException` and stops parsing.
    if (bundle.containsKey("teamId")) {
      String teamId;
      teamId = bundle.getString("teamId");
      // Null here means either a stored null or a value under this key that is not a string; both
      // are refused.
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamId", teamId);
    } else {
      throw new IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("teamName")) {
      String teamName;
      teamName = bundle.getString("teamName");
      if (teamName == null) {
        throw new IllegalArgumentException("Argument \"teamName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamName", teamName);
    } else {
      throw new IllegalArgumentException("Required argument \"teamName\" is missing and does not have an android:defaultValue");
    }
    // `teamDescription` is nullable but still required as a key; a bundle without it throws, while
    // one mapping it to null is accepted.
    if (bundle.containsKey("teamDescription")) {
      String teamDescription;
      teamDescription = bundle.getString("teamDescription");
      __result.arguments.put("teamDescription", teamDescription);
    } else {
      throw new IllegalArgumentException("Required argument \"teamDescription\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTeamId() {
    // Non-null in practice, since both entry paths reject null before storing.
    return (String) arguments.get("teamId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTeamName() {
    return (String) arguments.get("teamName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTeamDescription() {
    // May return null whenever the description was stored as null.
    return (String) arguments.get("teamDescription");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes every present key, including a null description, so the result passes `fromBundle`
    // again.
    Bundle __result = new Bundle();
    if (arguments.containsKey("teamId")) {
      String teamId = (String) arguments.get("teamId");
      __result.putString("teamId", teamId);
    }
    if (arguments.containsKey("teamName")) {
      String teamName = (String) arguments.get("teamName");
      __result.putString("teamName", teamName);
    }
    if (arguments.containsKey("teamDescription")) {
      String teamDescription = (String) arguments.get("teamDescription");
      __result.putString("teamDescription", teamDescription);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TeamFragmentArgs that = (TeamFragmentArgs) object;
    // Key presence is checked before each value, and null-safe `equals` handles the nullable
    // description. Unlike the navigation action, no action id is compared.
    if (arguments.containsKey("teamId") != that.arguments.containsKey("teamId")) {
      return false;
    }
    if (getTeamId() != null ? !getTeamId().equals(that.getTeamId()) : that.getTeamId() != null) {
      return false;
    }
    if (arguments.containsKey("teamName") != that.arguments.containsKey("teamName")) {
      return false;
    }
    if (getTeamName() != null ? !getTeamName().equals(that.getTeamName()) : that.getTeamName() != null) {
      return false;
    }
    if (arguments.containsKey("teamDescription") != that.arguments.containsKey("teamDescription")) {
      return false;
    }
    if (getTeamDescription() != null ? !getTeamDescription().equals(that.getTeamDescription()) : that.getTeamDescription() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: `teamId` "a" (97), `teamName` "b" (98), null description: 1*31+97=128,
    // 128*31+98=4066, 4066*31+0=126046. Long strings simply wrap within int arithmetic.
    int result = 1;
    result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
    result = 31 * result + (getTeamName() != null ? getTeamName().hashCode() : 0);
    result = 31 * result + (getTeamDescription() != null ? getTeamDescription().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the three values in the same order used by `equals` and `hashCode`.
    return "TeamFragmentArgs{"
        + "teamId=" + getTeamId()
        + ", teamName=" + getTeamName()
        + ", teamDescription=" + getTeamDescription()
        + "}";
  }

  public static class Builder {
    /**
     * Working copy of the values; it is never shared with built instances.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TeamFragmentArgs original) {
      // Copies the original's entries, so edits made through this builder leave `original`
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String teamId, @NonNull String teamName, String teamDescription) {
      // The two required values are checked in order before the optional description is stored.
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      if (teamName == null) {
        throw new IllegalArgumentException("Argument \"teamName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamName", teamName);
      this.arguments.put("teamDescription", teamDescription);
    }

    @NonNull
    public TeamFragmentArgs build() {
      // Can be called repeatedly; each call returns a new instance built from the current values.
      TeamFragmentArgs result = new TeamFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTeamId(@NonNull String teamId) {
      // A null `teamId` throws, and the previously stored value stays.
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      return this;
    }

    @NonNull
    public Builder setTeamName(@NonNull String teamName) {
      if (teamName == null) {
        throw new IllegalArgumentException("Argument \"teamName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamName", teamName);
      return this;
    }

    @NonNull
    public Builder setTeamDescription(String teamDescription) {
      // Accepts null to clear the description; the key stays present.
      this.arguments.put("teamDescription", teamDescription);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTeamId() {
      return (String) arguments.get("teamId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTeamName() {
      return (String) arguments.get("teamName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTeamDescription() {
      // Returns the builder's current description, which may be null.
      return (String) arguments.get("teamDescription");
    }
  }
}

/*
 * Holds the arguments that the project screen receives: a required `projectId` and `projectName`
 * and a nullable `teamId`. `fromBundle` reads them from a `Bundle` and checks them, and `toBundle`
 * writes them back under the same keys, so a round trip through both yields an equal object.
 * `Builder` offers a second route: it starts from the three values or from an existing instance,
 * takes setter changes, and in `build` hands its map to the private constructor. That constructor
 * copies the map, so later builder changes leave built instances untouched.
 */
package com.norbenix.figma.tabs.browse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProjectFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; private, so after construction only `Builder` (through a copy)
   * or `fromBundle` fills it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by `fromBundle`, which fills the map entry by entry.
   */
  private ProjectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProjectFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the caller's map, so a `Builder` reused after `build`
    // cannot change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProjectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProjectFragmentArgs __result = new ProjectFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(ProjectFragmentArgs.class.getClassLoader());
    // Every key must be present, or `IllegalArgumentException` is thrown. The first failure ends
    // parsing, so only one problem is reported.
    if (bundle.containsKey("projectId")) {
      String projectId;
      projectId = bundle.getString("projectId");
      // `getString` returns null both for a stored null and for a non-string value under this key;
      // either case is rejected here.
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectName")) {
      String projectName;
      projectName = bundle.getString("projectName");
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("projectName", projectName);
    } else {
      throw new IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue");
    }
    // `teamId` must be present as a key even though its value may be null. A bundle built by
    // `getArguments` or `toBundle` always includes it.
    if (bundle.containsKey("teamId")) {
      String teamId;
      teamId = bundle.getString("teamId");
      // Stored without a check, so `getTeamId` can return null.
      __result.arguments.put("teamId", teamId);
    } else {
      throw new IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProjectId() {
    // Non-null in practice, because both `fromBundle` and `Builder` reject a null `projectId`
    // before it reaches the map.
    return (String) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProjectName() {
    return (String) arguments.get("projectName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTeamId() {
    return (String) arguments.get("teamId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Mirrors `fromBundle`: keys are written only if present in the map, and a null `teamId` is
    // written as a present key with a null value.
    Bundle __result = new Bundle();
    if (arguments.containsKey("projectId")) {
      String projectId = (String) arguments.get("projectId");
      __result.putString("projectId", projectId);
    }
    if (arguments.containsKey("projectName")) {
      String projectName = (String) arguments.get("projectName");
      __result.putString("projectName", projectName);
    }
    if (arguments.containsKey("teamId")) {
      String teamId = (String) arguments.get("teamId");
      __result.putString("teamId", teamId);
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
    ProjectFragmentArgs that = (ProjectFragmentArgs) object;
    // Compares key presence before values, so an absent key and a key holding null count as
    // different. No action id takes part, unlike the direction classes.
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
      return false;
    }
    if (arguments.containsKey("projectName") != that.arguments.containsKey("projectName")) {
      return false;
    }
    if (getProjectName() != null ? !getProjectName().equals(that.getProjectName()) : that.getProjectName() != null) {
      return false;
    }
    if (arguments.containsKey("teamId") != that.arguments.containsKey("teamId")) {
      return false;
    }
    if (getTeamId() != null ? !getTeamId().equals(that.getTeamId()) : that.getTeamId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example with `projectId` "p" (hash 112), `projectName` "q" (hash 113) and a null `teamId`:
    // 31+112=143, 143*31+113=4546, 4546*31+0=140926.
    int result = 1;
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null `teamId` prints as "null".
    return "ProjectFragmentArgs{"
        + "projectId=" + getProjectId()
        + ", projectName=" + getProjectName()
        + ", teamId=" + getTeamId()
        + "}";
  }

  public static class Builder {
    /**
     * Builder's own map; the copy made in `build` keeps it independent of any built instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ProjectFragmentArgs original) {
      // Starts from a copy of the existing instance's entries, so setters here never change
      // `original`.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String projectId, @NonNull String projectName, String teamId) {
      // The constructor requires `projectId` and `projectName` and checks them in that order;
      // `teamId` may be null.
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectId", projectId);
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectName", projectName);
      this.arguments.put("teamId", teamId);
    }

    @NonNull
    public ProjectFragmentArgs build() {
      // Each call produces a separate instance from the builder's current values, so one builder
      // can yield several differing args objects.
      ProjectFragmentArgs result = new ProjectFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProjectId(@NonNull String projectId) {
      // Throws on null and leaves the earlier value in place.
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectId", projectId);
      return this;
    }

    @NonNull
    public Builder setProjectName(@NonNull String projectName) {
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectName", projectName);
      return this;
    }

    @NonNull
    public Builder setTeamId(String teamId) {
      // Accepts null; the key stays present, so `toBundle` still writes it.
      this.arguments.put("teamId", teamId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProjectId() {
      return (String) arguments.get("projectId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProjectName() {
      return (String) arguments.get("projectName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTeamId() {
      // Reflects the builder's current value, which may be null.
      return (String) arguments.get("teamId");
    }
  }
}

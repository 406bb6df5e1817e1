/*
 * Builds the two navigation actions that leave the browse screen. One goes to a team screen and
 * carries `teamId`, `teamName` and an optional `teamDescription`. The other goes to a project
 * screen and carries `projectId`, `projectName` and an optional `teamId`. Each action class keeps
 * its values in a string-keyed map, rejects null for its two required keys in both constructor and
 * setters, and turns the map into a `Bundle` in `getArguments`. It uses the same keys that
 * `TeamFragmentArgs.fromBundle` and `ProjectFragmentArgs.fromBundle` read back. The action
 * constructors are private, so callers start from the static factory methods and may chain setters
 * afterwards.
 */
package com.norbenix.figma.tabs.browse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norbenix.figma.R;

import java.util.HashMap;

public class BrowseFragmentDirections {
  /**
   * Private and empty: the class only groups the static factory methods and the action types.
   */
  private BrowseFragmentDirections() {
  }

  @NonNull
  public static ActionBrowseFragmentToTeamFragment actionBrowseFragmentToTeamFragment(
      @NonNull String teamId, @NonNull String teamName, String teamDescription) {
    return new ActionBrowseFragmentToTeamFragment(teamId, teamName, teamDescription);
  }

  @NonNull
  public static ActionBrowseFragmentToProjectFragment actionBrowseFragmentToProjectFragment(
      @NonNull String projectId, @NonNull String projectName, String teamId) {
    return new ActionBrowseFragmentToProjectFragment(projectId, projectName, teamId);
  }

  public static class ActionBrowseFragmentToTeamFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always puts all three keys, so
     * `containsKey` below is true for every key unless something else removes one.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBrowseFragmentToTeamFragment(@NonNull String teamId, @NonNull String teamName,
        String teamDescription) {
      // Checks run in parameter order and throw before anything else is stored, so a null `teamId`
      // is reported even when `teamName` is also null.
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      if (teamName == null) {
        throw new IllegalArgumentException("Argument \"teamName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamName", teamName);
      // Stored even when null, so the key exists and `getArguments` will still write it to the
      // bundle.
      this.arguments.put("teamDescription", teamDescription);
    }

    /**
     * Each setter replaces one entry and returns this, so calls can be chained; a rejected null
     * leaves the previous value in place.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBrowseFragmentToTeamFragment setTeamId(@NonNull String teamId) {
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBrowseFragmentToTeamFragment setTeamName(@NonNull String teamName) {
      if (teamName == null) {
        throw new IllegalArgumentException("Argument \"teamName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamName", teamName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBrowseFragmentToTeamFragment setTeamDescription(String teamDescription) {
      this.arguments.put("teamDescription", teamDescription);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
    public int getActionId() {
      // Identifies which navigation action to follow; `equals` and `hashCode` include it too.
      return R.id.action_browseFragment_to_teamFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTeamId() {
      // The cast relies on the constructor and setters storing only strings under this key.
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
      // The only getter here that may return null, matching the unchecked constructor parameter.
      return (String) arguments.get("teamDescription");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBrowseFragmentToTeamFragment that = (ActionBrowseFragmentToTeamFragment) object;
      // For each key, compares first whether it is present and then the values with null-safe
      // `equals`. The action id is compared last. Two actions built with equal strings are
      // therefore equal even when they are distinct objects.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier fold over the three values and the action id, with null counting as
      // 0. Example: `teamId` "a" (hash 97), `teamName` "b" (hash 98), null description:
      // 1*31+97=128, 128*31+98=4066, 4066*31+0=126046, then 126046*31 plus the action id. Overflow
      // simply wraps within int.
      int result = 1;
      result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
      result = 31 * result + (getTeamName() != null ? getTeamName().hashCode() : 0);
      result = 31 * result + (getTeamDescription() != null ? getTeamDescription().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by each value; null values print as "null".
      return "ActionBrowseFragmentToTeamFragment(actionId=" + getActionId() + "){"
          + "teamId=" + getTeamId()
          + ", teamName=" + getTeamName()
          + ", teamDescription=" + getTeamDescription()
          + "}";
    }
  }

  public static class ActionBrowseFragmentToProjectFragment implements NavDirections {
    /**
     * Holds `projectId`, `projectName` and `teamId`, all put in the constructor, so each key is
     * present from creation onward.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBrowseFragmentToProjectFragment(@NonNull String projectId,
        @NonNull String projectName, String teamId) {
      // `projectId` is checked before `projectName`, and `teamId` is stored unchecked, so a null
      // team is carried as a present key with a null value.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBrowseFragmentToProjectFragment setProjectId(@NonNull String projectId) {
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectId", projectId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBrowseFragmentToProjectFragment setProjectName(@NonNull String projectName) {
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectName", projectName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBrowseFragmentToProjectFragment setTeamId(String teamId) {
      this.arguments.put("teamId", teamId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
    public int getActionId() {
      // Identifies which navigation action to follow; `equals` and `hashCode` also include this
      // id.
      return R.id.action_browseFragment_to_projectFragment;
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
      // Nullable, because neither the constructor nor `setTeamId` rejects null.
      return (String) arguments.get("teamId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBrowseFragmentToProjectFragment that = (ActionBrowseFragmentToProjectFragment) object;
      // Same order as the team action: presence, then value, for each key, then the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds `projectId`, `projectName` and `teamId` in that order with multiplier 31, with null
      // as 0, then adds the action id. Swapping two values changes the result because each
      // position is weighted by a different power of 31.
      int result = 1;
      result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
      result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
      result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id, then the three values in the same order the hash uses.
      return "ActionBrowseFragmentToProjectFragment(actionId=" + getActionId() + "){"
          + "projectId=" + getProjectId()
          + ", projectName=" + getProjectName()
          + ", teamId=" + getTeamId()
          + "}";
    }
  }
}

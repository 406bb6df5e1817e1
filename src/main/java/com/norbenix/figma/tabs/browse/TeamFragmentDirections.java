/*
 * Describes one navigation from the team screen to the project screen, carrying a project id, a
 * project name and a team id. The static factory builds an ActionTeamFragmentToProjectFragment
 * whose map holds all three values, and chained setters can replace them. getArguments copies each
 * entry into a Bundle under the same string key for the Navigation library to hand to the
 * destination. Equality, hashing and toString combine the three values with the action id taken
 * from a resource constant.
 */
package com.norbenix.figma.tabs.browse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norbenix.figma.R;

import java.util.HashMap;

public class TeamFragmentDirections {
  /**
   * The private constructor leaves the static factory as the way to get an action.
   */
  private TeamFragmentDirections() {
  }

  @NonNull
  public static ActionTeamFragmentToProjectFragment actionTeamFragmentToProjectFragment(
      @NonNull String projectId, @NonNull String projectName, String teamId) {
    return new ActionTeamFragmentToProjectFragment(projectId, projectName, teamId);
  }

  public static class ActionTeamFragmentToProjectFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor puts all three keys, so every containsKey
     * check below is true for objects built here, though teamId may map to null.
     */
    private final HashMap arguments = new HashMap();

    private ActionTeamFragmentToProjectFragment(@NonNull String projectId,
        @NonNull String projectName, String teamId) {
      // The runtime checks are needed because @NonNull alone does not stop a null; a null
      // projectId throws before anything is stored.
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectId", projectId);
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectName", projectName);
      // teamId has no null check, so a null is stored and later written to the Bundle as null.
      this.arguments.put("teamId", teamId);
    }

    @NonNull
    public ActionTeamFragmentToProjectFragment setProjectId(@NonNull String projectId) {
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectId", projectId);
      return this;
    }

    @NonNull
    public ActionTeamFragmentToProjectFragment setProjectName(@NonNull String projectName) {
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("projectName", projectName);
      return this;
    }

    @NonNull
    public ActionTeamFragmentToProjectFragment setTeamId(String teamId) {
      this.arguments.put("teamId", teamId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Bundle keys must match the names the destination reads; a key is written only if it is in
      // the map.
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

    @NonNull
    public String getProjectId() {
      return (String) arguments.get("projectId");
    }

    @NonNull
    public String getProjectName() {
      return (String) arguments.get("projectName");
    }

    public String getTeamId() {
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

      ActionTeamFragmentToProjectFragment that = (ActionTeamFragmentToProjectFragment) object;
      // Key presence is compared first, then values null-safely, so a null teamId equals another
      // null teamId but not "t1".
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
      // Two actions with the same values but different action ids are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each value is folded in with the multiplier 31 and a null adds 0, using the same fields as
      // equals so equal objects hash alike.
      result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
      result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
      result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by the three values, with null shown as "null".
      return "ActionTeamFragmentToProjectFragment(actionId=" + getActionId() + "){"
          + "projectId=" + getProjectId()
          + ", projectName=" + getProjectName()
          + ", teamId=" + getTeamId()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController uses this id to find the matching action when navigating.
      return R.id.action_teamFragment_to_projectFragment;
    }
  }
}

/*
 * Maps inflated layout resources to binding classes for the app's activity, dialogs, fragments,
 * list items and option panel, by extending the androidx DataBinderMapper. A layout resource id is
 * first turned into a small local number (1 to 35) through a SparseIntArray. The view's tag then
 * picks the binding class to build. getLayoutId runs the reverse lookup, from tag string to
 * resource id, through a separate HashMap, and convertBrIdToString names binding variable ids. All
 * three tables are filled in static initializers, so they are complete before any method runs, and
 * the forward and reverse tables must list the same layouts and tags to stay consistent.
 */
package com.ralsara.double_top_darts_score_board;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsara.double_top_darts_score_board.databinding.ActivityMainBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ActivityMainBindingLargeImpl;
import com.ralsara.double_top_darts_score_board.databinding.ActivityMainBindingXlargeImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogContactBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogDroidAtTheOcheBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogHelpBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogLoadingBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogMatchStatsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogMessageBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogOptionSelectorBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.DialogRateBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestLeagueBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestLeagueOptionsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestTeamBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestTeamOptionsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentContestTournamentBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentGameBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentMainMenuBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentManageDroidBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentManagePlayerBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentManagePlayersDroidsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsContestBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsGameBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsGameContainerBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentOptionsRivalsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentSavedContestsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.FragmentSettingsBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemContestFixtureBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemContestTableBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemMainMenuBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemManagePlayerDroidBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemOptionSelectorBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemRivalOptionBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemSavedContestBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemSelectedTargetBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.ItemTeamOptionsRivalBindingImpl;
import com.ralsara.double_top_darts_score_board.databinding.PanelOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables below, so separate instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "layout not handled here". A new layout needs a fresh number above
   * 35, a put in the static block, a case in the switch and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGCONTACT = 2;

  private static final int LAYOUT_DIALOGDROIDATTHEOCHE = 3;

  private static final int LAYOUT_DIALOGHELP = 4;

  private static final int LAYOUT_DIALOGLOADING = 5;

  private static final int LAYOUT_DIALOGMATCHSTATS = 6;

  private static final int LAYOUT_DIALOGMESSAGE = 7;

  private static final int LAYOUT_DIALOGOPTIONSELECTOR = 8;

  private static final int LAYOUT_DIALOGRATE = 9;

  private static final int LAYOUT_FRAGMENTCONTESTLEAGUE = 10;

  private static final int LAYOUT_FRAGMENTCONTESTLEAGUEOPTIONS = 11;

  private static final int LAYOUT_FRAGMENTCONTESTTEAM = 12;

  private static final int LAYOUT_FRAGMENTCONTESTTEAMOPTIONS = 13;

  private static final int LAYOUT_FRAGMENTCONTESTTOURNAMENT = 14;

  private static final int LAYOUT_FRAGMENTGAME = 15;

  private static final int LAYOUT_FRAGMENTMAINMENU = 16;

  private static final int LAYOUT_FRAGMENTMANAGEDROID = 17;

  private static final int LAYOUT_FRAGMENTMANAGEPLAYER = 18;

  private static final int LAYOUT_FRAGMENTMANAGEPLAYERSDROIDS = 19;

  private static final int LAYOUT_FRAGMENTOPTIONSCONTEST = 20;

  private static final int LAYOUT_FRAGMENTOPTIONSGAME = 21;

  private static final int LAYOUT_FRAGMENTOPTIONSGAMECONTAINER = 22;

  private static final int LAYOUT_FRAGMENTOPTIONSRIVALS = 23;

  private static final int LAYOUT_FRAGMENTSAVEDCONTESTS = 24;

  private static final int LAYOUT_FRAGMENTSETTINGS = 25;

  private static final int LAYOUT_ITEMCONTESTFIXTURE = 26;

  private static final int LAYOUT_ITEMCONTESTTABLE = 27;

  private static final int LAYOUT_ITEMMAINMENU = 28;

  private static final int LAYOUT_ITEMMANAGEPLAYERDROID = 29;

  private static final int LAYOUT_ITEMOPTIONSELECTOR = 30;

  private static final int LAYOUT_ITEMRIVALOPTION = 31;

  private static final int LAYOUT_ITEMSAVEDCONTEST = 32;

  private static final int LAYOUT_ITEMSELECTEDTARGET = 33;

  private static final int LAYOUT_ITEMTEAMOPTIONSRIVAL = 34;

  private static final int LAYOUT_PANELOPTION = 35;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above; the initial capacity 35
   * equals the number of entries put below, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put links one resource id to its local number. A layout left out here makes
    // getDataBinder return null for it even when a matching case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact, LAYOUT_DIALOGCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_droid_at_the_oche, LAYOUT_DIALOGDROIDATTHEOCHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_stats, LAYOUT_DIALOGMATCHSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_option_selector, LAYOUT_DIALOGOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_league, LAYOUT_FRAGMENTCONTESTLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_league_options, LAYOUT_FRAGMENTCONTESTLEAGUEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_team, LAYOUT_FRAGMENTCONTESTTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_team_options, LAYOUT_FRAGMENTCONTESTTEAMOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contest_tournament, LAYOUT_FRAGMENTCONTESTTOURNAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_droid, LAYOUT_FRAGMENTMANAGEDROID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_player, LAYOUT_FRAGMENTMANAGEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_players_droids, LAYOUT_FRAGMENTMANAGEPLAYERSDROIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_contest, LAYOUT_FRAGMENTOPTIONSCONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_game, LAYOUT_FRAGMENTOPTIONSGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_game_container, LAYOUT_FRAGMENTOPTIONSGAMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_rivals, LAYOUT_FRAGMENTOPTIONSRIVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_contests, LAYOUT_FRAGMENTSAVEDCONTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contest_fixture, LAYOUT_ITEMCONTESTFIXTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contest_table, LAYOUT_ITEMCONTESTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu, LAYOUT_ITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_player_droid, LAYOUT_ITEMMANAGEPLAYERDROID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_selector, LAYOUT_ITEMOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rival_option, LAYOUT_ITEMRIVALOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_contest, LAYOUT_ITEMSAVEDCONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_target, LAYOUT_ITEMSELECTEDTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_options_rival, LAYOUT_ITEMTEAMOPTIONSRIVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_option, LAYOUT_PANELOPTION);
  }

  /**
   * Builds the binding for one inflated root view. The resource id picks a switch case, and the
   * view's tag must equal one accepted tag string for that case. Unknown resource ids give null; a
   * known id with a null or non-matching tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an id that was never put yields 0, so the whole block is skipped and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so views from other layouts may carry
      // any tag, or none, without error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals, so a tag that is not a String, or one with
      // different case or spacing, never matches and reaches the throw.
      switch(localizedLayoutId) {
        // activity_main is the only layout with three accepted tags, each building a different
        // binding class. For example, a tag of "layout-large/activity_main_0" fails the first two
        // checks and returns ActivityMainBindingLargeImpl. The strings are distinct, so the order
        // of the checks does not change the result.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-xlarge/activity_main_0".equals(tag)) {
            return new ActivityMainBindingXlargeImpl(component, view);
          }
          if ("layout-large/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLargeImpl(component, view);
          }
          // Reached when the resource id is known but the tag names some other variant or layout,
          // such as a dialog_help tag sent with the activity_main id; the message includes the
          // received tag to show which one it was.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // This case and every case after it accept exactly one tag string and build exactly one
        // binding class; any other tag throws IllegalArgumentException.
        case  LAYOUT_DIALOGCONTACT: {
          if ("layout/dialog_contact_0".equals(tag)) {
            return new DialogContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDROIDATTHEOCHE: {
          if ("layout/dialog_droid_at_the_oche_0".equals(tag)) {
            return new DialogDroidAtTheOcheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_droid_at_the_oche is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHELP: {
          if ("layout/dialog_help_0".equals(tag)) {
            return new DialogHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCHSTATS: {
          if ("layout/dialog_match_stats_0".equals(tag)) {
            return new DialogMatchStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPTIONSELECTOR: {
          if ("layout/dialog_option_selector_0".equals(tag)) {
            return new DialogOptionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_option_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTESTLEAGUE: {
          if ("layout/fragment_contest_league_0".equals(tag)) {
            return new FragmentContestLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contest_league is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTESTLEAGUEOPTIONS: {
          if ("layout/fragment_contest_league_options_0".equals(tag)) {
            return new FragmentContestLeagueOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contest_league_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTESTTEAM: {
          if ("layout/fragment_contest_team_0".equals(tag)) {
            return new FragmentContestTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contest_team is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTESTTEAMOPTIONS: {
          if ("layout/fragment_contest_team_options_0".equals(tag)) {
            return new FragmentContestTeamOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contest_team_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTESTTOURNAMENT: {
          if ("layout/fragment_contest_tournament_0".equals(tag)) {
            return new FragmentContestTournamentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contest_tournament is invalid. Received: " + tag);
        }
        // The returned binding is always a new instance built from the given component and view;
        // nothing is cached, so two calls for the same view give two bindings.
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENU: {
          if ("layout/fragment_main_menu_0".equals(tag)) {
            return new FragmentMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEDROID: {
          if ("layout/fragment_manage_droid_0".equals(tag)) {
            return new FragmentManageDroidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_droid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEPLAYER: {
          if ("layout/fragment_manage_player_0".equals(tag)) {
            return new FragmentManagePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEPLAYERSDROIDS: {
          if ("layout/fragment_manage_players_droids_0".equals(tag)) {
            return new FragmentManagePlayersDroidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_players_droids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSCONTEST: {
          if ("layout/fragment_options_contest_0".equals(tag)) {
            return new FragmentOptionsContestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_contest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSGAME: {
          if ("layout/fragment_options_game_0".equals(tag)) {
            return new FragmentOptionsGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSGAMECONTAINER: {
          if ("layout/fragment_options_game_container_0".equals(tag)) {
            return new FragmentOptionsGameContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_game_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSRIVALS: {
          if ("layout/fragment_options_rivals_0".equals(tag)) {
            return new FragmentOptionsRivalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_rivals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDCONTESTS: {
          if ("layout/fragment_saved_contests_0".equals(tag)) {
            return new FragmentSavedContestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_contests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // The item layouts follow the same single-tag rule as the fragments and dialogs above.
        case  LAYOUT_ITEMCONTESTFIXTURE: {
          if ("layout/item_contest_fixture_0".equals(tag)) {
            return new ItemContestFixtureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contest_fixture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTESTTABLE: {
          if ("layout/item_contest_table_0".equals(tag)) {
            return new ItemContestTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contest_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENU: {
          if ("layout/item_main_menu_0".equals(tag)) {
            return new ItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANAGEPLAYERDROID: {
          if ("layout/item_manage_player_droid_0".equals(tag)) {
            return new ItemManagePlayerDroidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_player_droid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONSELECTOR: {
          if ("layout/item_option_selector_0".equals(tag)) {
            return new ItemOptionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_option_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRIVALOPTION: {
          if ("layout/item_rival_option_0".equals(tag)) {
            return new ItemRivalOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rival_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDCONTEST: {
          if ("layout/item_saved_contest_0".equals(tag)) {
            return new ItemSavedContestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_contest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDTARGET: {
          if ("layout/item_selected_target_0".equals(tag)) {
            return new ItemSelectedTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMOPTIONSRIVAL: {
          if ("layout/item_team_options_rival_0".equals(tag)) {
            return new ItemTeamOptionsRivalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_options_rival is invalid. Received: " + tag);
        }
        // Last case; the switch has no default, but every local number from 1 to 35 has a case
        // that either returns or throws.
        case  LAYOUT_PANELOPTION: {
          if ("layout/panel_option_0".equals(tag)) {
            return new PanelOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_option is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // either returns a binding or throws.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several root views. For a known layout id it still
   * requires a tag on the first view, but it returns null on every path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned both for unknown layout ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id, with 0 meaning "not found" to
   * match the 0 convention of the forward table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout-xlarge/activity_main_0" returns R.layout.activity_main, and an unknown
    // tag gets null from the HashMap, which becomes 0. The null check above is needed so that a
    // null tag also gives 0 instead of being looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 4 yields null. For
    // example, 3 yields "scoreInputViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one further mapper from the androidx baseAdapters
   * package for the caller to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from binding variable id to variable name, filled once when the class is
   * initialized.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 5 matches the five entries put below, for ids 0 through 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is taken by "_all", so named variables start at 1. The ids here must line up with the
      // ids the binding classes use, or convertBrIdToString returns the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "dialog");
      sKeys.put(2, "fragment");
      sKeys.put(3, "scoreInputViewModel");
      sKeys.put(4, "viewModel");
    }

    /**
     * The private constructor prevents instances; the table is used only through the static field.
     */
    private InnerBrLookup() {}
  }

  /**
   * Static table from tag string to R.layout resource id, used by getLayoutId. It holds one key
   * for each tag accepted by getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The 37 entries are 35 layouts plus two extra tags for activity_main. With the default 0.75
     * load factor, a requested capacity of 37 rounds up to 64 buckets with a resize threshold of
     * 48, so filling the table does not cause a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // All three activity_main tags map to the same resource id. The reverse lookup therefore
      // loses which variant the tag named; getDataBinder recovers it by checking the tag again.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-xlarge/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-large/activity_main_0", R.layout.activity_main);
      // From here on, each layout has exactly one tag, and the key must match the string compared
      // in that layout's switch case in getDataBinder.
      sKeys.put("layout/dialog_contact_0", R.layout.dialog_contact);
      sKeys.put("layout/dialog_droid_at_the_oche_0", R.layout.dialog_droid_at_the_oche);
      sKeys.put("layout/dialog_help_0", R.layout.dialog_help);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_match_stats_0", R.layout.dialog_match_stats);
      sKeys.put("layout/dialog_message_0", R.layout.dialog_message);
      sKeys.put("layout/dialog_option_selector_0", R.layout.dialog_option_selector);
      sKeys.put("layout/dialog_rate_0", R.layout.dialog_rate);
      sKeys.put("layout/fragment_contest_league_0", R.layout.fragment_contest_league);
      sKeys.put("layout/fragment_contest_league_options_0", R.layout.fragment_contest_league_options);
      sKeys.put("layout/fragment_contest_team_0", R.layout.fragment_contest_team);
      sKeys.put("layout/fragment_contest_team_options_0", R.layout.fragment_contest_team_options);
      sKeys.put("layout/fragment_contest_tournament_0", R.layout.fragment_contest_tournament);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
      sKeys.put("layout/fragment_manage_droid_0", R.layout.fragment_manage_droid);
      sKeys.put("layout/fragment_manage_player_0", R.layout.fragment_manage_player);
      sKeys.put("layout/fragment_manage_players_droids_0", R.layout.fragment_manage_players_droids);
      sKeys.put("layout/fragment_options_contest_0", R.layout.fragment_options_contest);
      sKeys.put("layout/fragment_options_game_0", R.layout.fragment_options_game);
      sKeys.put("layout/fragment_options_game_container_0", R.layout.fragment_options_game_container);
      sKeys.put("layout/fragment_options_rivals_0", R.layout.fragment_options_rivals);
      sKeys.put("layout/fragment_saved_contests_0", R.layout.fragment_saved_contests);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/item_contest_fixture_0", R.layout.item_contest_fixture);
      sKeys.put("layout/item_contest_table_0", R.layout.item_contest_table);
      sKeys.put("layout/item_main_menu_0", R.layout.item_main_menu);
      sKeys.put("layout/item_manage_player_droid_0", R.layout.item_manage_player_droid);
      sKeys.put("layout/item_option_selector_0", R.layout.item_option_selector);
      sKeys.put("layout/item_rival_option_0", R.layout.item_rival_option);
      sKeys.put("layout/item_saved_contest_0", R.layout.item_saved_contest);
      sKeys.put("layout/item_selected_target_0", R.layout.item_selected_target);
      sKeys.put("layout/item_team_options_rival_0", R.layout.item_team_options_rival);
      sKeys.put("layout/panel_option_0", R.layout.panel_option);
    }

    /**
     * The private constructor prevents instances; only the static sKeys map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}

/*
 * Abstract base view model for a darts game screen. Construction launches the loading of a saved
 * match, its rivals and its log, and then passes them to the subclass's initialise. It also
 * subscribes to shared LiveData from the droid dialog and the score input panel, so each posted
 * score or undo reaches processTurn or undoTurn. Whose turn it is comes from each rival's
 * isAtTheOche and isThrowingFirst flags, and the current rival's index, name and info are exposed
 * as LiveData. At match end it updates the shared game-over LiveData, can show a message, and
 * starts background coroutines that update player stats and the match status.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import android.app.Application
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.data.repository.PlayerStatsRepository
import com.ralsara.double_top_darts_score_board.dialogs.DroidAtTheOcheDialog
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.interfaces.IGameViewModel
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.mappers.mapIMatchLogRecordToMatchLogRecord
import com.ralsara.double_top_darts_score_board.mappers.mapMatchToScorePanelViewModels
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel
import com.ralsara.double_top_darts_score_board.viewModels.scorePanel.ScorePanelViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * lifecycleOwner scopes the observers that observeData registers.
 */
abstract class BaseGameViewModel(
    val lifecycleOwner: LifecycleOwner,
    override val contestType : ContestType,
    override val gameType : GameType,
    var matchID : Long) : AndroidViewModel(DoubleTopApplication.instance), IGameViewModel{

    var validateScore = false

    /**
     * Public and mutable, starting at 0; setRivalAtTheOcheIndex keeps it in step with the rival
     * flagged at the oche.
     */
    val _rivalAtTheOcheIndex : MutableLiveData<Int> = MutableLiveData(0)

    override val rivalAtTheOcheIndex: LiveData<Int> get() = _rivalAtTheOcheIndex

    private val _rivalAtTheOcheName :MutableLiveData<String> = MutableLiveData("")

    override val rivalAtTheOcheName: LiveData<String> get() = _rivalAtTheOcheName

    private val  _rivalInfo : MutableLiveData<String> = MutableLiveData("")

    override val rivalInfo: LiveData<String> get() = _rivalInfo

    /**
     * Has no initial value, so observers receive nothing until updateScorePanel first runs.
     */
    private val _scorePanelViewModels by lazy { MutableLiveData<List<ScorePanelViewModel>>() }

    /**
     * Starts empty, so getDroid returns null until this list is assigned.
     */
    var players : List<Player> = listOf()

    val sessionHasStarted : MutableLiveData<Boolean> = MutableLiveData(false)

    override val sessionStarted: LiveData<Boolean> get() = sessionHasStarted

    /**
     * loadMatch only launches a coroutine, so initialise runs after construction, while the
     * observers are registered at once.
     */
    init {
        loadMatch()
        observeData()
    }

    override val scorePanelViewModels: LiveData<List<ScorePanelViewModel>>
        get() = _scorePanelViewModels
    private fun loadMatch(){
        // These holders let the child coroutine hand its results back; each element stays null
        // until loadMatchJob sets it.
        val match = Ref.ObjectRef<IMatch?>()
        val rivals = Ref.ObjectRef<List<IRival?>?>()
        val matchLog = Ref.ObjectRef<List<IMatchLogRecord?>?>()
        viewModelScope.launch {
            // matchJob finishes only after the players, match, rivals and log loads it starts, so
            // initialise runs once all four have completed. The loads map the rows on the main
            // thread, because reading saved match data sets the rivals' LiveData values.
            val matchJob = coroutineScope {
                // Passing a SupervisorJob makes it the parent of this launch, so a failure does
                // not cancel viewModelScope, and coroutineScope returns the Job without waiting;
                // the join below does the waiting.
                launch(Dispatchers.Main + SupervisorJob()){
                    try{
                        // The inner coroutineScope waits for any children loadMatchJob starts, so
                        // their exceptions reach this catch.
                        coroutineScope { loadMatchJob(this@BaseGameViewModel, match, rivals, matchLog) }
                    }catch (exception: Exception){
                        Log.e("BaseGameViewModel loadMatch", "$exception.message.toString()")
                    }
                }
            }
            matchJob.join()
            // The !! operators and the casts assume loadMatchJob filled all three holders with
            // non-null data.
            @Suppress("UNCHECKED_CAST")
            initialise(match.element!!, rivals.element!! as List<IRival>, matchLog.element!! as List<IMatchLogRecord>)
        }
    }

    /**
     * Inside these SAM lambdas, this is the view model, and each handler receives it so the
     * companion functions can call into the instance.
     */
    private fun observeData(){
        DroidAtTheOcheDialog.bedsHitScore.observe(lifecycleOwner, Observer  {
            bedsHit -> processObservedTurn(this as BaseGameViewModel, bedsHit)
        })
        ScoreInputPanelViewModel.scorePanelInputValue.observe(lifecycleOwner, Observer {
                score -> handleScorePanelInput(this as BaseGameViewModel, score)
        })
        ScoreInputPanelViewModel.scorePanelUndoTurn.observe(lifecycleOwner, Observer {
                undo -> handleUndoTurn(this as BaseGameViewModel, undo)
        })
    }
    /**
     * Each rival gets a win, draw or loss from winnerIDs matched against rival.id, with stats
     * looked up by rival.playerID. With two rivals and winnerIDs [A], A wins and B loses; with [A,
     * B] both draw; with an empty list both lose. A single rival always gets zeros.
     */
    internal suspend fun savePlayerStatsOnMatchEnd(playerStats: List<PlayerStats>, winnerIDs : List<Long>, rivals : List<IRival>){
            val playerStatsToCreate = mutableListOf<PlayerStats>()
            val playerStatsToUpdate = mutableListOf<PlayerStats>()
            rivals.forEach { rival->
                val matchWon = if(rivals.size > 1 && winnerIDs.size == 1 && winnerIDs.contains(rival.id)){
                    1
                }else{
                    0
                }
                val matchDrawn = if(rivals.size > 1 && winnerIDs.size >= 2 && winnerIDs.contains(rival.id)){
                    1
                }else{
                    0
                }
                val matchLost = if(rivals.size > 1  && !winnerIDs.contains(rival.id)){
                    1
                }else{
                    0
                }
                // Only the first stat with the same player and this gameType is used; it is
                // changed in place.
                val existingPlayerStat = playerStats.firstOrNull() {playerStat  ->  playerStat.playerID == rival.playerID && playerStat.gameType == gameType}

                if(existingPlayerStat != null){
                    existingPlayerStat.matchesWon += matchWon
                    existingPlayerStat.matchesLost += matchLost
                    existingPlayerStat.matchesDrawn += matchDrawn
                    playerStatsToUpdate += existingPlayerStat
                }else{
                    playerStatsToCreate += PlayerStats(0L, rival.playerID, gameType, matchWon, matchLost, matchDrawn, "")
                }
            }

            // The subclass may adjust both lists before they are persisted; new records carry id
            // 0L.
            updatePlayerStatsData(playerStatsToUpdate)
            updatePlayerStatsData(playerStatsToCreate)

            PlayerStatsRepository.playerStatsRepository.updatePlayerStats(playerStatsToUpdate)
            PlayerStatsRepository.playerStatsRepository.insertPlayerStats(playerStatsToCreate)
    }
    /**
     * For SINGLE contests, launchContestFinished is joined before launchMatchStatusUpdates starts,
     * so the two run in order; other contest types skip the first step.
     */
    private fun updateMatchFinishedStatus(match: IMatch){

        viewModelScope.launch {
            if(contestType == ContestType.SINGLE){
                coroutineScope {
                    launch(Dispatchers.Default + SupervisorJob()){
                        try{
                            launchContestFinished(match)
                        }catch (exception: Exception){
                            Log.e("BaseGameViewModel updateMatchFinishedStatus", "$exception.message.toString()")
                        }
                    }
                }.join()
            }

            coroutineScope {
                launch(Dispatchers.Default + SupervisorJob()){
                    try{
                        launchMatchStatusUpdates(match)
                    }catch (exception: Exception){
                        Log.e("BaseGameViewModel updateMatchFinishedStatus", "$exception.message.toString()")
                    }
                }
            }.join()
        }
    }

    /**
     * Not joined, so nothing orders this update against updateMatchFinishedStatus, which
     * onMatchEnd starts right after it.
     */
    private fun updatePlayerStatsOnMatchEnd(winnerIDs: List<Long>, rivals: List<IRival>){
        viewModelScope.launch {
            coroutineScope {
                launch(Dispatchers.Default + SupervisorJob()){
                    try{
                        runPlayerStatsUpdate(winnerIDs, rivals)
                    }catch (exception: Exception){
                        Log.e("SinglesGameViewModel updatePlayerStatsOnMatchEnd", "$exception.message.toString()")
                    }
                }
            }
        }
    }

    /**
     * A player counts as a droid when playerType equals the string form of PlayerType.DROID and
     * the id matches.
     */
    fun getDroid(playerID : Long) : Player?{
        return players.firstOrNull { player->
            player.playerType == PlayerType.DROID.toString() && player.id == playerID
        }
    }
    /**
     * Steps back one place with wrap-around. With three rivals, a current index of 0 returns
     * rivals[2] and an index of 2 returns rivals[1]. It throws when no rival is flagged, as
     * getRivalAtTheOche does.
     */
    fun <T> getLastRivalAtTheOche(rivals: List<IRival>) : T {
        val index = rivals.indexOf(getRivalAtTheOche<IRival>(rivals))

        return if(index == 0)
            rivals.last() as T
        else
            rivals[index-1] as T
    }
    /**
     * first throws NoSuchElementException when no rival's isAtTheOche value is true; the cast to T
     * is unchecked.
     */
    fun <T> getRivalAtTheOche(rivals: List<IRival>) : T{

        return rivals.first { rival: IRival->
            rival.isAtTheOche.value == true
        } as T
    }
    /**
     * A rival whose flag value is null appears neither here nor in getRivalAtTheOche.
     */
    fun getRivalsNotAtTheOche(rivals: List<IRival>) : List<IRival>{
        val filteredList : MutableList<IRival> = mutableListOf()

        rivals.forEach{rival:IRival ->
            if(rival.isAtTheOche.value == false){
                filteredList.add(rival)
            }
        }

        return filteredList
    }
    abstract fun initialise(savedMatch : IMatch, savedRivals : List<IRival>, logRecords : List<IMatchLogRecord>)

    abstract fun isGameFinished() : Boolean

    /**
     * Sets the shared LiveData with value, so it must run on the main thread; a blank outcome
     * message skips the dialog.
     */
    fun onMatchEnd(match: IMatch, winnerIDs: List<Long>, rivals : List<IRival>, matchOutcomeMessage: String): Unit {

        scorePanelGameOverMessage.value = getApplication<Application>().getString(R.string.game_over)
        scorePanelIsMatchInProgress.value = false

        if(matchOutcomeMessage.isNotBlank()){

            MessageDialog.show(getApplication<Application>().getString(R.string.game_over),
                AppCompatResources.getDrawable(getApplication(),R.drawable.stop),
                matchOutcomeMessage)
        }

        updatePlayerStatsOnMatchEnd(winnerIDs, rivals)
        updateMatchFinishedStatus(match)
    }

    abstract fun processDroidTurn() : Unit

    abstract fun processTurn(items : List<Int>) : Unit

    /**
     * Mutates the match so a READY match is saved as IN_PROGRESS; other statuses are kept. The
     * mapping runs before the coroutine is launched.
     */
    fun saveMatchToDatabase(match: IMatch, iRivals: MutableList<IRival>, matchLogRecords: MutableList<IMatchLogRecord>) {
        if(match.matchStatus == MatchStatusType.READY){
            match.matchStatus = MatchStatusType.IN_PROGRESS
        }
        val logRecords = mapIMatchLogRecordToMatchLogRecord(matchLogRecords)
        viewModelScope.launch {
            saveMatchToDatabaseJob(match, iRivals, logRecords)
        }
    }

    /**
     * Only ever set to true here; nothing in this class resets it.
     */
    fun sendScoreInputResponse(){
        scorePanelInputResponse.value = true
    }
    /**
     * Moves the turn forward with wrap-around. With three rivals and the current one at index 2,
     * index 0 goes next. If none is flagged, indexOfFirst gives -1, so index 0 is chosen. Clearing
     * every flag first leaves exactly one rival flagged.
     */
    fun setNextRivalAtTheOche (rivals: List<IRival>) {
        val currentIndex = rivals.indexOfFirst { it.isAtTheOche.value == true }
        val nextIndex = if(currentIndex == rivals.lastIndex)
            0
        else
            currentIndex + 1

        rivals.forEach { it.isAtTheOche.value = false }

        rivals[nextIndex].isAtTheOche.value =true
    }
    /**
     * Advances the first thrower the same way and also puts that rival at the oche, so the new
     * first thrower starts the leg.
     */
    fun setNextRivalToThrowFirst (rivals: List<IRival>) {
        val currentIndex = rivals.indexOfFirst { it.isThrowingFirst.value == true }
        val nextIndex = if(currentIndex == rivals.lastIndex)
            0
        else
            currentIndex + 1

        rivals.forEach { it.isThrowingFirst.value = false }
        rivals.forEach { it.isAtTheOche.value = false }

        rivals[nextIndex].isThrowingFirst.value =true
        rivals[nextIndex].isAtTheOche.value =true
    }
    fun setRivalAtTheOcheIndex(rivals: List<IRival>) : Unit{
        _rivalAtTheOcheIndex.value = rivals.indexOf(getRivalAtTheOche<IRival>(rivals))
    }
    fun showDroidAtTheOcheDialog(score: List<Int>, bedsHit: List<DartboardTarget>) : Unit{

        DroidAtTheOcheDialog.show(Pair(score, bedsHit))
    }
    abstract fun undoTurn(): Unit
    abstract fun updatePlayerStatsData(records: List<PlayerStats>): Unit

    /**
     * A trailing period is removed from the name before it is formatted. info defaults to empty,
     * which clears the previous text.
     */
    fun updateCurrentRivalInfo(rivals: List<IRival>, name: String, info : String = "") {

        setRivalAtTheOcheIndex(rivals)
        _rivalAtTheOcheName.value = getApplication<Application>().getString(R.string.at_the_oche, name.removeSuffix("."))

        _rivalInfo.value = info

    }
   /**
    * Replaces the whole list, so observers get a freshly mapped set of panel view models.
    */
   fun updateScorePanel(match: IMatch, rivals: List<IRival>){

        _scorePanelViewModels.value = mapMatchToScorePanelViewModels(gameType, match, rivals)
    }

    /**
     * These LiveData live in the companion, so every game view model instance and other classes
     * share them; only scorePanelInputResponse has an initial value.
     */
    companion object{

        val scorePanelGameOverMessage by lazy { MutableLiveData<String>() }
        val scorePanelInputType by lazy { MutableLiveData<ScoreInputPanelType>() }
        val scorePanelIsMatchInProgress by lazy { MutableLiveData<Boolean>() }
        val scorePanelInputItems by lazy { MutableLiveData<List<ScoreInputPanelButtonModel>>() }
        val scorePanelInputResponse = MutableLiveData(false)

        /**
         * A null score means the input was already handled. Input that arrives after the game
         * finishes is cleared without being processed, and clearing it stops the stale value being
         * sent to a later observer.
         */
        private fun handleScorePanelInput(gameViewModel: BaseGameViewModel, score: List<Int>?){

            if(score != null){

                if(!gameViewModel.isGameFinished()){
                    gameViewModel.processTurn(score)
                }
                ScoreInputPanelViewModel.scorePanelInputValue.value = null
            }
        }
        /**
         * Unlike score input, this does not check isGameFinished and does not clear bedsHitScore.
         */
        private fun processObservedTurn(gameViewModel: BaseGameViewModel, bedsHit: List<Int>?){

            if(bedsHit != null){

                gameViewModel.processTurn(bedsHit)

            }
        }
        /**
         * Only true starts an undo; resetting to false stops the same request from being handled
         * again.
         */
        private fun handleUndoTurn(gameViewModel: BaseGameViewModel, undo: Boolean?){

            if(undo == true){

                if(!gameViewModel.isGameFinished()){
                    gameViewModel.undoTurn()
                }

                ScoreInputPanelViewModel.scorePanelUndoTurn.value = false
            }
        }
    }
}

/*
 * Stores game JSON keyed by game ID, plus a per-game list of command JSON. With MongoDaoFactory,
 * updateGame also empties that game's list, as its test checks.
 */
package server.plugIn;

import java.util.List;

/**
 * Keeps games, and the commands (deltas) played since a game was last saved, as the host's JSON.
 */
public interface IGameDao {

    void addGame(String gameID, String serializedGame);

    void updateGame(String gameID, String serializedGame);

    List<String> retrieveGames();

    List<String> retrieveDeltas(String gameID);

    void addDelta(String gameID, String serializedCommand);

    void clearDB();
}

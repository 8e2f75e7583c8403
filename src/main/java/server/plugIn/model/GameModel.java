/*
 * Pairs a game name with a new GameIDModel created in the constructor; neither field has a setter.
 */
package server.plugIn.model;

public class GameModel {
    private GameIDModel gameID;
    private String gameName;

    public GameModel(String gameName) {
        this.gameName = gameName;
        gameID = new GameIDModel();
    }

    public GameIDModel getGameID() {
        return gameID;
    }

    public String getGameName() {
        return gameName;
    }
}

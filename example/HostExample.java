// Plays the host's part: loads the plug-in by its factory's class name and stores the host's JSON.
// Run: java -Dmongo.uri=... -cp <classpath> example/HostExample.java server.plugIn.MongoDaoFactory

import com.google.gson.Gson;

import server.plugIn.IDaoFactory;
import server.plugIn.IGameDao;
import server.plugIn.IUserDao;
import server.plugIn.model.GameModel;
import server.plugIn.model.UserModel;

public class HostExample {

    public static void main(String[] args) throws Exception {
        Gson gson = new Gson();
        // args[0] must name an IDaoFactory implementation with an accessible no-argument
        // constructor, or this throws. With no argument given, indexing args throws before
        // anything loads.
        IDaoFactory factory = (IDaoFactory) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        IUserDao userDao = factory.createUserDao();
        IGameDao gameDao = factory.createGameDao();
        // Both stores are emptied first, so the printed lists show only this run's two users, two
        // games and two deltas.
        userDao.clearDB();
        gameDao.clearDB();

        for(String name : new String[] {"ann", "bob"}) {
            UserModel user = new UserModel(name);
            // The ID string is the key, while the JSON of the whole model, ID included, is the
            // value.
            userDao.addUser(user.getUserID().getValue(), gson.toJson(user));
        }
        GameModel[] games = {new GameModel("first"), new GameModel("second")};
        for(GameModel game : games) {
            String id = game.getGameID().getValue();
            gameDao.addGame(id, gson.toJson(game));
            // The delta is built by concatenation, and gson.toJson of the ID yields an object such
            // as {"value":"..."}. A game's deltas can therefore be told apart by the ID they
            // carry.
            gameDao.addDelta(id, "{\"type\": \"drawCard\", \"gameID\": " + gson.toJson(game.getGameID()) + "}");
        }
        // With MongoDaoFactory this also drops the first game's deltas, so the first game's list
        // prints empty while the second keeps one.
        gameDao.updateGame(games[0].getGameID().getValue(), gson.toJson(games[0]));

        System.out.println("Users: " + userDao.getUsers());
        System.out.println("Games: " + gameDao.retrieveGames());
        for(GameModel game : games) {
            System.out.println("Deltas of " + game.getGameName() + ": "
                    + gameDao.retrieveDeltas(game.getGameID().getValue()));
        }
    }
}

/*
 * Starts an in-memory Mongo server once and passes its URI to the plug-in through the mongo.uri
 * property. The factory is then loaded by class name as the host does, and the setup output it
 * prints is kept. The DAOs are static and shared, so clear runs before every test to start each
 * one from empty stores. The helpers add users, games and deltas in the host's JSON shapes. The
 * tests cover listing, per-game deltas, update dropping only that game's deltas, clearing, and
 * setup surviving an existing collection.
 */
package server.plugIn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.plugIn.model.GameModel;
import server.plugIn.model.UserModel;

/**
 * The DAOs, made by the factory as the host makes them, against mongo-java-server in memory.
 */
class MongoDaoFactoryTest {

    private static final Gson gson = new Gson();
    private static IUserDao userDao;
    private static IGameDao gameDao;
    private static String setupOutput;

    @BeforeAll
    static void loadPlugIn() throws Exception {
        // bind() with no arguments takes a free local port, and the returned address is where the
        // client and plug-in connect.
        InetSocketAddress address = new MongoServer(new MemoryBackend()).bind();
        String uri = "mongodb://" + address.getHostString() + ":" + address.getPort();
        // The user collection is created in ttrDB ahead of the plug-in, so the plug-in's setup
        // meets the already-exists case that the last test checks.
        try(MongoClient client = MongoClients.create(uri)) {
            client.getDatabase("ttrDB").createCollection("user");
        }
        // The property must be set before the factory is instantiated below, since it is how the
        // host supplies the server address.
        System.setProperty("mongo.uri", uri);

        // System.out is swapped for a buffer only while the factory and DAOs are built, so their
        // setup messages can be inspected later.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        IDaoFactory factory = (IDaoFactory) Class.forName("server.plugIn.MongoDaoFactory")
                .getDeclaredConstructor().newInstance();
        userDao = factory.createUserDao();
        gameDao = factory.createGameDao();
        System.setOut(out);
        setupOutput = captured.toString();
    }

    /**
     * The DAOs are shared across all tests, so clearing before each one keeps results independent
     * of test order.
     */
    @BeforeEach
    void clear() {
        userDao.clearDB();
        gameDao.clearDB();
    }

    private static String addUser(String name) {
        UserModel user = new UserModel(name);
        userDao.addUser(user.getUserID().getValue(), gson.toJson(user));
        return user.getUserID().getValue();
    }

    private static GameModel addGame(String name) {
        GameModel game = new GameModel(name);
        gameDao.addGame(game.getGameID().getValue(), gson.toJson(game));
        return game;
    }

    private static String addDelta(GameModel game) {
        String id = game.getGameID().getValue();
        // This uses the same delta JSON as the host, so each delta embeds its game's ID object.
        gameDao.addDelta(id, "{\"type\": \"drawCard\", \"gameID\": " + gson.toJson(game.getGameID()) + "}");
        return id;
    }

    @Test
    void usersAreAddedListedAndCleared() {
        String ann = addUser("ann");
        addUser("bob");
        List<String> users = userDao.getUsers();
        assertEquals(2, users.size());
        // The list's text is searched. ann is found by her returned ID, and bob by his quoted name
        // inside the user JSON.
        assertTrue(users.toString().contains(ann)
                && users.toString().contains("\"bob\""), users.toString());

        userDao.clearDB();
        assertEquals(List.of(), userDao.getUsers());
    }

    @Test
    void gamesAreAddedAndListed() {
        String first = addGame("first").getGameID().getValue();
        addGame("second");
        List<String> games = gameDao.retrieveGames();
        assertEquals(2, games.size());
        assertTrue(games.toString().contains(first)
                && games.toString().contains("\"second\""), games.toString());
    }

    @Test
    void updateReplacesTheGameAndDropsOnlyItsDeltas() {
        GameModel first = addGame("first");
        String firstID = addDelta(first);
        String secondID = addDelta(addGame("second"));

        // The same game is resent with only gameName changed. A replaced document therefore shows
        // "renamed" and no longer contains "first".
        JsonObject updated = gson.toJsonTree(first).getAsJsonObject();
        updated.addProperty("gameName", "renamed");
        gameDao.updateGame(firstID, updated.toString());

        List<String> games = gameDao.retrieveGames();
        assertEquals(2, games.size());
        assertTrue(games.toString().contains("\"renamed\"")
                && !games.toString().contains("\"first\""), games.toString());
        assertEquals(List.of(), gameDao.retrieveDeltas(firstID));
        assertEquals(1, gameDao.retrieveDeltas(secondID).size());
    }

    @Test
    void deltasAreListedPerGame() {
        // These deltas belong to games never added with addGame, which shows deltas are stored
        // without the game existing.
        GameModel first = new GameModel("first");
        addDelta(first);
        String firstID = addDelta(first);
        String secondID = addDelta(new GameModel("second"));

        List<String> deltas = gameDao.retrieveDeltas(firstID);
        assertEquals(2, deltas.size());
        // The first delta contains firstID because the delta JSON embeds the game's ID object.
        assertTrue(deltas.get(0).contains(firstID), deltas.get(0));
        assertEquals(1, gameDao.retrieveDeltas(secondID).size());
    }

    @Test
    void clearDropsGamesAndDeltas() {
        String id = addDelta(addGame("game"));
        gameDao.clearDB();
        assertEquals(List.of(), gameDao.retrieveGames());
        assertEquals(List.of(), gameDao.retrieveDeltas(id));
    }

    @Test
    void setUpGoesOnWhenACollectionAlreadyExists() {
        // setupOutput was captured in loadPlugIn. Absence of "failed" shows setup did not abort,
        // and adding a user afterwards confirms the DAO still works.
        assertTrue(setupOutput.contains("User collection already exists"), setupOutput);
        assertFalse(setupOutput.contains("failed"), setupOutput);
        addUser("ann");
        assertEquals(1, userDao.getUsers().size());
    }
}

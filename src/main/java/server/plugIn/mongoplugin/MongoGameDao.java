/*
 * Stores games and their command deltas as JSON documents in two collections of the ttrDB Mongo
 * database, which a static initializer sets up once for every instance to share. Updates and delta
 * lookups match on each document's nested gameID.value field, so the stored JSON must carry that
 * field itself. Updating a game removes the stored game and all of its deltas before inserting the
 * new snapshot. Reads return each stored document re-serialized as a JSON string.
 */
package server.plugIn.mongoplugin;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

import server.plugIn.IGameDao;

public class MongoGameDao implements IGameDao {

    private static MongoCollection<Document> gameCollection;
    private static MongoCollection<Document> deltaCollection;

    static {
        try {
            // The URI comes from the mongo.uri system property and falls back to the fixed default
            // when that property is unset.
            MongoClient client = MongoClients.create(System.getProperty("mongo.uri", "mongodb://192.168.99.100:27017"));
            MongoDatabase database = client.getDatabase("ttrDB");
            // Any exception from creating the collection is logged as "already exists" and
            // ignored; getCollection below works either way.
            try {
                database.createCollection("game");
            } catch(Exception e) {
                System.out.println("Game collection already exists");
            }
            try {
                database.createCollection("delta");
            } catch(Exception e) {
                System.out.println("Delta collection already exists");
            }
            gameCollection = database.getCollection("game");
            deltaCollection = database.getCollection("delta");
        } catch(Exception e) {
            // If connecting fails, both fields stay null, so every later call on this class throws
            // a NullPointerException.
            System.out.println("Creating database failed");
            e.printStackTrace();
        }
    }

    @Override
    public void addGame(String gameID, String serializedGame) {
        gameCollection.insertOne(Document.parse(serializedGame));
    }

    @Override
    public void updateGame(String gameID, String serializedGame) {
        Document searchQuery = new Document();
        // For example, a game stored as {"gameID":{"value":"g1"}} matches when gameID is "g1".
        searchQuery.append("gameID.value", gameID);
        gameCollection.deleteOne(searchQuery);
        // After an update the game has no deltas until addDelta is called again.
        deltaCollection.deleteMany(searchQuery);

        gameCollection.insertOne(Document.parse(serializedGame));
    }

    @Override
    public List<String> retrieveGames() {
        List<String> games = new ArrayList<>();
        // Try-with-resources closes the cursor even if toJson throws.
        try(MongoCursor<Document> cursor = gameCollection.find().iterator()) {
            while(cursor.hasNext()) {
                games.add(cursor.next().toJson());
            }
        }

        return games;
    }

    @Override
    public List<String> retrieveDeltas(String gameID) {
        List<String> deltas = new ArrayList<>();
        try(MongoCursor<Document> cursor = deltaCollection.find(
                Filters.eq("gameID.value", gameID)).iterator()) {
            while(cursor.hasNext()) {
                deltas.add(cursor.next().toJson());
            }
        }
        return deltas;
    }

    @Override
    public void addDelta(String gameID, String serializedCommand) {
        deltaCollection.insertOne(Document.parse(serializedCommand));
    }

    @Override
    public void clearDB() {
        // Dropping deletes the collections outright; Mongo creates them again on the next insert.
        gameCollection.drop();
        deltaCollection.drop();
    }
}

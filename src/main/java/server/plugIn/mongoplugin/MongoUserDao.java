/*
 * Stores users as JSON documents in the user collection of the ttrDB Mongo database, which a
 * static initializer opens once for all instances. addUser inserts one document, getUsers returns
 * every stored document as a JSON string, and clearDB drops the collection. If connecting fails,
 * the collection stays null and each of these calls throws a NullPointerException.
 */
package server.plugIn.mongoplugin;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

import server.plugIn.IUserDao;

public class MongoUserDao implements IUserDao {

    private static MongoCollection<Document> userCollection;

    static {
        try {
            MongoClient client = MongoClients.create(System.getProperty("mongo.uri", "mongodb://192.168.99.100:27017"));
            MongoDatabase database = client.getDatabase("ttrDB");
            try {
                // Any exception here is logged as "already exists" and ignored, so startup
                // continues.
                database.createCollection("user");
            } catch(Exception e) {
                System.out.println("User collection already exists");
            }
            userCollection = database.getCollection("user");
        } catch(Exception e) {
            System.out.println("Creating database failed");
            e.printStackTrace();
        }
    }

    @Override
    public void addUser(String userID, String serializedUser) {
        userCollection.insertOne(Document.parse(serializedUser));
    }

    @Override
    public List<String> getUsers() {
        List<String> users = new ArrayList<>();
        // Returns an empty list when the collection holds no users; the cursor is closed on exit.
        try(MongoCursor<Document> cursor = userCollection.find().iterator()) {
            while(cursor.hasNext()) {
                users.add(cursor.next().toJson());
            }
        }

        return users;
    }

    @Override
    public void clearDB() {
        // A later addUser recreates the collection implicitly.
        userCollection.drop();
    }
}

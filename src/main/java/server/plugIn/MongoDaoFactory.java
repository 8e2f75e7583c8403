/*
 * Hands out the Mongo-backed game and user DAOs, building a new instance on each call.
 */
package server.plugIn;

import server.plugIn.mongoplugin.MongoGameDao;
import server.plugIn.mongoplugin.MongoUserDao;

public class MongoDaoFactory implements IDaoFactory {

    @Override
    public IGameDao createGameDao() {
        return new MongoGameDao();
    }

    @Override
    public IUserDao createUserDao() {
        return new MongoUserDao();
    }
}

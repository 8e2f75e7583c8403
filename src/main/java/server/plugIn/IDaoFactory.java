/*
 * Both callers here build implementations reflectively, so each implementation needs a no-argument
 * constructor.
 */
package server.plugIn;

/**
 * The plug-in's entry point: the host loads an implementation by class name and asks it for DAOs.
 */
public interface IDaoFactory {

    IGameDao createGameDao();

    IUserDao createUserDao();
}

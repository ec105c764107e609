/*
 * Single shared holder for the current game provider list, created once as a static instance.
 */
package engine.app.server.v2;

import java.util.ArrayList;

public class GameServiceV2ResponseHandler {

    public static final GameServiceV2ResponseHandler instance = new GameServiceV2ResponseHandler();
    public ArrayList<GameProvidersResponce> gameProviders = new ArrayList<>();

    public static GameServiceV2ResponseHandler getInstance() {
        return instance;
    }

    public ArrayList<GameProvidersResponce> getGameProviders() {
        return gameProviders;
    }

    /**
     * Replaces the stored reference with the argument without copying it. getGameProviders then
     * returns that same list object, so changes made through either side are seen by both.
     */
    public void setGameProviders(ArrayList<GameProvidersResponce> gameProviders) {
        this.gameProviders = gameProviders;
    }
}

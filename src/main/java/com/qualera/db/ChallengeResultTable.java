package com.qualera.db;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Map;

/**
 * A table to store challenge results
 */
public class ChallengeResultTable {
    public long id;
    public String hash;

    /**
     * This is a round number of a challenge.
     */
    public int round;

    public String name;
    public String username;
    public String platform;

    public String country;
    public String state;
    public String school;

    /**
     * This is a JSON string of a map of results.
     */
    public String results;
    public double totalScore;

    /**
     * This is the total time taken to complete the challenge.
     */
    public int totalTime;

    /**
     * Parsed lazily from results and cached; it does not change if results is reassigned later.
     */
    private Map<String, Map<String, Object>> resultMap = null;

    public final Map<String, Map<String, Object>> getResultMap(){
        if(resultMap == null){
            Gson gson = new Gson();
            resultMap = new LinkedTreeMap<>();
            // Gson gives its default map type for nested objects; a null results string yields
            // null, and getResultKeys then throws.
            resultMap = gson.fromJson(results, resultMap.getClass());
        }
        return resultMap;
    }

    public final ArrayList<String> getResultKeys(){
        ArrayList<String> keys = new ArrayList<>();
        for(String key : getResultMap().keySet()){
            // "__ALL__" is a reserved entry for the combined result, not a subject key.
            if(key.equals("__ALL__")){
                continue;
            }
            keys.add(key);
        }
        return keys;
    }

}

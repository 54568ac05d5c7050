/*
 * Contract for the game's user REST calls. Callers set the RestTemplate and the root URL, then
 * fetch a user's favorites list, the mutual list with another user, or a user's new-level data.
 */
package com.drabenex.preguntados.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;

import java.util.List;

import org.springframework.web.client.RestTemplate;

public abstract interface PreguntadosClient
{
  public abstract void setRestTemplate(RestTemplate restTemplate);
  
  public abstract void setRootUrl(String rootUrl);
  
  public abstract UserListDTO getAppUserFriends(long userId);
  
  public abstract UserListDTO getMutualFriendsWithUser(long appUserId, long otherUserId);
  
  public abstract List<UserLevelDataDTO> getUserLevelData(long userId);
}

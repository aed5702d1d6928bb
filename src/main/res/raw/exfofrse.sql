INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('EXFO-FRSE1', 'Lézard d''Étain', 'Si cette carte est envoyée au Cimetière : piochez 1 carte.', 'TERRE', 'Reptile/Effet', 'Super Rare', 700, 1000, 2, NULL, NULL, NULL, NULL, NULL),
('EXFO-FRSE2', 'Mirage du Canyon', 'Ciblez 1 monstre face recto : il est inaffecté par les effets de carte ce tour.', 'Magie Jeu-Rapide', NULL, 'Ultra Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('EXFO-FRSE3', 'Cavalier Poussière', 'Cette carte gagne 300 ATK pendant la Battle Phase de votre tour seulement.', 'VENT', 'Bête-Guerrier/Effet', 'Super Rare', 1800, 900, 4, NULL, NULL, NULL, NULL, NULL);
